// Stand-in for the Cocos2d-x engine's Cocos2dxActivity: shows the GL view, no engine behind it.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    /** There is no GL thread here: the task runs at once. */
    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
