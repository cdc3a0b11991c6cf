/*
 * Process-wide Volley holder: init builds one request queue and an image loader over an in-memory
 * LRU bitmap cache, and the static methods then tag, queue, cancel and hand out from that shared
 * state. init must run before any other method, since the fields stay null until then.
 */
package com.android.awish.thumbcommweal.net.volley;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * 功能：整个进程共用一个请求队列和一个图片加载器
 */
public class RequestManager {

    private static RequestQueue mRequestQueue;
    private static ImageLoader mImageLoader;

    public static void init(Context context) {
        mRequestQueue = Volley.newRequestQueue(context);
        // 图片缓存占用进程可用内存的八分之一
        final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Sizes entries in bytes to match the byte cap; a 100x100 ARGB_8888 bitmap counts
                // 40000 bytes, and a 256 MB heap caps the cache at 32 MB.
                return bitmap.getByteCount();
            }
        };
        mImageLoader = new ImageLoader(mRequestQueue, new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    public static void addRequest(Request<?> request, Object tag) {
        // Requests added without a tag can't be cancelled through cancelAll.
        if (tag != null) {
            request.setTag(tag);
        }
        mRequestQueue.add(request);
    }

    public static void cancelAll(Object tag) {
        mRequestQueue.cancelAll(tag);
    }

    public static ImageLoader getImageLoader() {
        return mImageLoader;
    }
}
