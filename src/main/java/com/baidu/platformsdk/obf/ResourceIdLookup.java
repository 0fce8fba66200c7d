package com.baidu.platformsdk.obf;

import com.bridetra.platform.util.ResourceHelper;

/**
 * The pay views' name for ResourceHelper's lookups (getLayoutId, getId).
 */
public class ResourceIdLookup extends ResourceHelper {
}
