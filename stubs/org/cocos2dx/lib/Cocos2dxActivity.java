// Stand-in for the Cocos2d-x engine's Java layer: the engine's activity.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Unlike Cocos2d-x, which builds its GL surface view here, this shows an empty layout.
		setContentView(new FrameLayout(this));
	}
}
