package com.baidu.platformsdk.obf;

import android.util.Pair;

public class ValuePair<F, S> extends Pair<F, S> {

	public ValuePair(F first, S second) {
		super(first, second);
	}
}
