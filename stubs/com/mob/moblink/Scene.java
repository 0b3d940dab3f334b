// Stand-in for MobLink's com.mob.moblink.Scene (not served by any registry): the scene a deep link
// restores, with its parameters (FtxHomeActivity reads "goods_id" and "share").
package com.mob.moblink;

import java.util.HashMap;

public class Scene {
    public HashMap<String, Object> params = new HashMap<>();
}
