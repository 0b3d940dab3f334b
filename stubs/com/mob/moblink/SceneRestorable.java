// Stand-in for MobLink's com.mob.moblink.SceneRestorable (not served by any registry): a screen that a
// deep link's scene is handed back to (FtxHomeActivity).
package com.mob.moblink;

public interface SceneRestorable {
    void onReturnSceneData(Scene scene);
}
