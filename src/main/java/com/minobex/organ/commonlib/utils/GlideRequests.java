package com.minobex.organ.commonlib.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.j_2;
import com.bumptech.glide.n.h_2;
import com.bumptech.glide.n.m;
import com.bumptech.glide.q.g_2;

import java.io.File;
import java.net.URL;

/**
 * Typed request manager: every load and as call is narrowed from the base type to GlideRequest so
 * callers can chain the options from GlideOptions without casting.
 */
public class GlideRequests extends j_2 {

    public GlideRequests(@NonNull com.bumptech.glide.c_2 glide, @NonNull h_2 lifecycle, @NonNull m treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * The untyped load overloads forward to the matching numbered method so both names give the
     * same Drawable request.
     */
    @Override
    public Object load(Bitmap bitmap) {
        return load_2(bitmap);
    }

    @Override
    public Object load(Drawable drawable) {
        return load_3(drawable);
    }

    @Override
    public Object load(Uri uri) {
        return load_5(uri);
    }

    @Override
    public Object load(File file) {
        return load_6(file);
    }

    @Override
    public Object load(Integer integer) {
        return load_7(integer);
    }

    /**
     * Falls back to the Object variant, which chooses the model loader from the runtime type of o.
     */
    @Override
    public Object load(Object o) {
        return load_10(o);
    }

    @Override
    public Object load(String s) {
        return load_4(s);
    }

    @Override
    @Deprecated
    public Object load(URL url) {
        return load_8(url);
    }

    @Override
    public Object load(byte[] bs) {
        return load_9(bs);
    }

    /**
     * Every typed request starts here, so the casts in the methods below hold only while this
     * returns a GlideRequest.
     */
    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    /**
     * Synchronized to match the base class, since default options may be changed while requests
     * are built on other threads.
     */
    @NonNull
    @Override
    public synchronized GlideRequests applyDefaultRequestOptions(
            @NonNull com.bumptech.glide.q.h_2 options) {
        return (GlideRequests) super.applyDefaultRequestOptions(options);
    }

    @NonNull
    @Override
    public synchronized GlideRequests setDefaultRequestOptions(
            @NonNull com.bumptech.glide.q.h_2 options) {
        return (GlideRequests) super.setDefaultRequestOptions(options);
    }

    @NonNull
    @Override
    public GlideRequests addDefaultRequestListener(
            g_2<Object> listener) {
        return (GlideRequests) super.addDefaultRequestListener(listener);
    }

    @NonNull
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    public GlideRequest<com.bumptech.glide.load.r.h.c_2> asGif() {
        return (GlideRequest<com.bumptech.glide.load.r.h.c_2>) super.asGif();
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load_2(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load_2(bitmap);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load_3(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load_3(drawable);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load_4(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load_4(string);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load_5(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load_5(uri);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load_6(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load_6(file);
    }

    /**
     * id may name a raw or a drawable resource; null is passed through to the base class.
     */
    @NonNull
    @Override
    public GlideRequest<Drawable> load_7(@RawRes @DrawableRes @Nullable Integer id) {
        return (GlideRequest<Drawable>) super.load_7(id);
    }

    /**
     * Deprecated, kept only to satisfy the override; prefer the String or Uri form.
     */
    @NonNull
    @CheckResult
    @Override
    @Deprecated
    public GlideRequest<Drawable> load_8(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.load_8(url);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load_9(@Nullable byte[] bytes) {
        return (GlideRequest<Drawable>) super.load_9(bytes);
    }

    @NonNull
    @Override
    public GlideRequest<Drawable> load_10(@Nullable Object o) {
        return (GlideRequest<Drawable>) super.load_10(o);
    }

    @NonNull
    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    @NonNull
    @Override
    public GlideRequest<File> download(@Nullable Object o) {
        return (GlideRequest<File>) super.download(o);
    }

    @NonNull
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }

    /**
     * Stored default options are always wrapped as GlideOptions, so the generated option methods
     * stay available on later requests.
     */
    @Override
    protected void setRequestOptions(@NonNull com.bumptech.glide.q.h_2 toSet) {
        // Already the right type; it is applied as is, with no copy.
        if (toSet instanceof GlideOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new GlideOptions().apply(toSet));
        }
    }
}
