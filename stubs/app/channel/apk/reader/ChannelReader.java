// Stand-in for the APK channel reader (app.channel.apk.reader, not served by any registry; the real one
// reads a channel written into the APK signing block): the channel is the manifest meta-data
// UMENG_CHANNEL, else the first line of the asset "channel", else the given default.
package app.channel.apk.reader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class ChannelReader {

    @SuppressWarnings("deprecation") // Bundle.get: the value may be a number in the manifest
    public static String getChannel(Context context, String defaultChannel) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object value = meta == null ? null : meta.get("UMENG_CHANNEL");
            if (value != null && !TextUtils.isEmpty(value.toString())) {
                return value.toString();
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // fall through to the asset
        }
        try (BufferedReader r = new BufferedReader(new InputStreamReader(
                context.getAssets().open("channel"), StandardCharsets.UTF_8))) {
            String line = r.readLine();
            if (line != null && !line.trim().isEmpty()) {
                return line.trim();
            }
        } catch (IOException ignored) {
            // no asset: use the default
        }
        return defaultChannel;
    }
}
