/*
 * A Glide module that changes only the disk cache. applyOptions points the cache at the app's
 * internal cache directory, and the empty registerComponents leaves Glide's default components in
 * place.
 */
package com.solnelix.ftx.models;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;

public class SimpleGlideModule implements GlideModule {

    DiskCache.Factory diskCacheFactory;

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // glide_cache is the subfolder name, and the size limit is 50 * 1024 * 1024 = 52,428,800
        // bytes.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, "glide_cache", 50 * 1024 * 1024));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {

    }
}
