/*
 * Builds and caches drawables for a process-wide instance, using integer ids grouped by thousands.
 * Ids in the 2000, 3000 and 4000 groups are assembled by g.a from rows of the b tables. A
 * 2000-group row names four other ids, which are fetched recursively. Any other id, or a group
 * build that returns null, is decoded as an image from assets/data.bin and can be scaled to the
 * requested size. Unscaled results are cached as weak references to their constant states. a()
 * recycles the cached bitmaps and drops the instance, so the next a(Context) starts fresh.
 */
package com.unionpay.mobile.android.resource;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import com.unionpay.mobile.android.utils.g;
import com.unionpay.mobile.android.utils.j;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class c {
    /**
     * The only instance. It is created on first request and cleared again by a(), the no-argument
     * method.
     */
    private static c c = null;
    private HashMap<Integer, WeakReference<Drawable.ConstantState>> a_4 = new HashMap<Integer, WeakReference<Drawable.ConstantState>>();
    private Context b_3 = null;

    private c(Context context) {
        this.b_3 = context;
    }

    /**
     * The context passed on the first call is kept, and later contexts are ignored until a()
     * resets the instance. The check is not synchronized.
     */
    public static c a(Context context) {
        if (c == null) {
            c = new c(context);
        }
        return c;
    }

    public final Drawable a(int id) {
        // -1 for both sizes means unscaled, which is also the only case read from or written to
        // the cache.
        return a(id, -1, -1);
    }

    public final Drawable a(int id, int width, int height) {
        Drawable drawable = null;
        if (id >= 0) {
            WeakReference<Drawable.ConstantState> weakReference = (width == -1 && height == -1) ? this.a_4.get(id) : null;
            if (weakReference != null) {
                Drawable.ConstantState constantState = weakReference.get();
                if (constantState != null) {
                    return constantState.newDrawable();
                }
                // the cached state was collected, so the drawable is built again below
                this.a_4.remove(Integer.valueOf(id));
            }
            // Splits the id into its thousand group and its position in that group. For example,
            // 2003 gives group 2000 and index 3, and 1005 gives group 1000 and index 5.
            int group = (id / 1000) * 1000;
            int index = id - group;
            switch (group) {
                case 2000:
                    int[] parts = b.a_4[index];
                    // Each of the four part ids goes through this same method with the same size,
                    // so unscaled parts are cached on their own.
                    drawable = g.a(a(parts[0], width, height), a(parts[1], width, height), a(parts[2], width, height), a(parts[3], width, height));
                    break;
                case 3000:
                    drawable = g.a(b.e[index], b.d[index], b.b[index], b.c[index][0], b.c[index][1], b.c[index][2], b.c[index][3]);
                    break;
                case 4000:
                    drawable = g.a(b.f[index], b.g[index], b.h[index]);
                    break;
            }
            if (drawable == null) {
                InputStream resourceAsStream = a.class.getClassLoader().getResourceAsStream("assets/data.bin");
                DataInputStream dataInputStream = new DataInputStream(resourceAsStream);
                try {
                    // the index at the start of the file holds 8 bytes per entry: offset, then length
                    int indexSkip = (id - 1000) * 8;
                    while (true) {
                        long skipped = dataInputStream.skip((long) indexSkip);
                        if (skipped >= ((long) indexSkip)) {
                            break;
                        }
                        // skip may consume fewer bytes than asked, so the loop repeats with the
                        // remainder until the full amount is skipped.
                        indexSkip = (int) (((long) indexSkip) - skipped);
                    }
                    int offset = dataInputStream.readInt();
                    int length = dataInputStream.readInt();
                    // The index read has already consumed (id - 1000) * 8 + 8 bytes, so only the
                    // rest up to the offset is skipped. For id 1005 that is offset minus 48.
                    int dataSkip = offset - (((id - 1000) * 8) + 8);
                    while (true) {
                        long skipped = dataInputStream.skip((long) dataSkip);
                        if (skipped >= ((long) dataSkip)) {
                            break;
                        }
                        dataSkip = (int) (((long) dataSkip) - skipped);
                    }
                    dataInputStream.mark(length);
                    Bitmap bitmap = BitmapFactory.decodeStream(dataInputStream);
                    Rect rect = new Rect();
                    if (bitmap.getNinePatchChunk() == null) {
                        // Both sizes given means an exact resize that ignores aspect ratio.
                        if (-1 != height && -1 != width) {
                            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
                            if (scaled != bitmap) {
                                bitmap.recycle();
                            }
                            drawable = new BitmapDrawable(this.b_3.getResources(), scaled);
                        } else if (-1 == height || -1 != width) {
                            if (-1 == width || -1 != height) {
                                drawable = new BitmapDrawable(this.b_3.getResources(), bitmap);
                            } else {
                                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, (int) ((((float) bitmap.getHeight()) / ((float) bitmap.getWidth())) * ((float) width)), true);
                                if (scaled != bitmap) {
                                    bitmap.recycle();
                                }
                                drawable = new BitmapDrawable(this.b_3.getResources(), scaled);
                            }
                        } else {
                            // Only the height was given, so the width follows the aspect ratio.
                            // For example, a 200x100 bitmap with height 40 becomes 80x40.
                            int scaledWidth = (int) ((((float) bitmap.getWidth()) / ((float) bitmap.getHeight())) * ((float) height));
                            j.a("img", "w=" + scaledWidth + ",h=" + height);
                            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, height, true);
                            if (scaled != bitmap) {
                                bitmap.recycle();
                            }
                            drawable = new BitmapDrawable(this.b_3.getResources(), scaled);
                        }
                    } else {
                        // Nine-patch images are never scaled, and the requested sizes are ignored
                        // for them.
                        drawable = new NinePatchDrawable(this.b_3.getResources(), bitmap, bitmap.getNinePatchChunk(), rect, null);
                    }
                    dataInputStream.close();
                    resourceAsStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    // A read or decode failure yields null, which callers get back.
                    drawable = null;
                }
            }
            // Only successful unscaled builds are cached, so a failed read is retried on the next
            // request and a sized request never reuses a drawable of another size.
            if (drawable != null && width == -1 && height == -1) {
                this.a_4.put(Integer.valueOf(id), new WeakReference<Drawable.ConstantState>(drawable.getConstantState()));
            }
        }
        return drawable;
    }

    /**
     * Recycles the bitmap behind each cached state that is still alive, empties the cache, and
     * drops the instance so the next a(Context) builds a new one.
     */
    public final void a() {
        for (WeakReference<Drawable.ConstantState> weakReference : this.a_4.values()) {
            Drawable.ConstantState constantState = weakReference.get();
            if (constantState != null) {
                Drawable newDrawable = constantState.newDrawable();
                if (newDrawable instanceof BitmapDrawable) {
                    ((BitmapDrawable) newDrawable).getBitmap().recycle();
                }
            }
        }
        this.a_4.clear();
        c = null;
    }
}
