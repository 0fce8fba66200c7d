package com.bridetra.platform.display;

/**
 * 标记接口
 */
public interface Marker {

}
