/*
 * Derives a brand code for the device and keeps a persistent device id in two places: the
 * "default" SharedPreferences under the deviceCode key, and a file under the app's first external
 * files directory. getDeviceCode reads both stores and copies a present value into a store that
 * lacks it or holds a different one. It builds a new id from the Android ID plus a random or fixed
 * suffix only when both stores are empty. The file is written through appendToFile, which
 * recreates it with FileUtil.createFileWithParents. The shared instance is created once in a
 * static initializer.
 */
package app.push.device;

import ipush.core.model.enums.LogType;
import app.trace.IPushLogHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import com.ixrenix.ipush.core.exp.IPushTracer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

public class DeviceUtil {
    /**
     * Set in the static block; it stays null if the constructor throws, and ChannelManager reads
     * it when that class loads.
     */
    public static DeviceUtil instance;

    static {
        try {
            instance = new DeviceUtil();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public DeviceUtil() throws Exception {
    }


    public String getBrandCode() {
        String originalBrand = Build.MANUFACTURER;
        // Both values are lowercased with Locale.ROOT, so matching does not depend on the device
        // locale.
        String brand = originalBrand.toLowerCase(Locale.ROOT);
        String model = Build.BRAND.toLowerCase(Locale.ROOT);
        IPushTracer.d("DeviceUtil", IPushLogHelper.logBiz("DeviceUtil", LogType.REG,
                "device brand: " + model));
        // Checks run in this order and the first match wins; the manufacturer is compared exactly
        // and the brand by substring, so a brand string that fits two groups gets the earlier one.
        if (Objects.equals(brand, "huawei") || Objects.equals(brand, "honor")) {
            return "HUAWEI";
        }
        if (Objects.equals(brand, "oppo") || Objects.equals(brand, "oneplus") ||
                model.contains("oppo") || model.contains("realme")
        ) {
            return "OPPO";
        }
        if (Objects.equals(brand, "vivo") || model.contains("vivo") ||
                model.contains("iqoo")) {
            return "VIVO";
        }
        if (Objects.equals(brand, "xiaomi") || model.contains("xiaomi") ||
                model.contains("redmi")) {
            return "XIAOMI";
        }
        if (Objects.equals(brand, "meizu") || model.contains("meizu")) {
            return "MEIZU";
        }
        // Unmatched devices give the lowercase manufacturer, a space and the lowercase brand; for
        // example, "Foo" and "Bar" give "foo bar".
        return brand + " " + model;
    }

    /**
     * Writes content with getBytes in the platform default charset, while getDeviceCode reads the
     * file back as UTF-8; on Android the default charset is UTF-8, so the two match. Any failure
     * is printed and swallowed, so callers cannot tell whether the write happened.
     */
    public final void appendToFile(Context context, String content) {
        File file = null;
        try {
            // the file is recreated, so its previous content is replaced
            file = FileUtil.createFileWithParents(
                    ContextCompat.getExternalFilesDirs(context, null)[0].getPath()
                            + "/.com.ixrenix.ipush/XtionPART"
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (file == null) {
            return;
        }

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file, true);
            fos.write(content.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * needUUID only selects the suffix used when a new id has to be generated; an existing id is
     * returned unchanged.
     */
    public String getDeviceCode(final Context context, boolean needUUID) {
        SharedPreferences sharedPreferences = context.
                getSharedPreferences("default", Context.MODE_PRIVATE);
        String sharedPrefsId = sharedPreferences.getString("deviceCode", "");

        //read file from external inner path
        String fileDeviceId = null;
        File file = null;
        try {
            // getOrCreateFile keeps an existing file so its previous content can be read; only a
            // missing file is created, and it starts empty.
            file = FileUtil.getOrCreateFile(
                    ContextCompat.getExternalFilesDirs(context, null)[0].getPath() +
                            "/.com.ixrenix.ipush/XtionPART");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (file != null) {
            StringBuilder result = new StringBuilder();
            FileInputStream f_in = null;
            try {
                f_in = new FileInputStream(file);
                InputStreamReader isr = new InputStreamReader(f_in, "UTF-8");
                BufferedReader bfr = new BufferedReader(isr);
                int c = 0;
                // Reads one char at a time until the end of the stream; the reader wraps f_in, so
                // closing f_in in the finally block releases the file.
                while ((c = bfr.read()) > -1) {
                    result.append((char) c);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (f_in != null) {
                    try {
                        f_in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // An empty file yields "", which the checks below treat as no id, the same as a failed
            // open.
            fileDeviceId = result.toString();
        }

        // SharedPreferences wins on a conflict: when the two ids differ, the file is rewritten and
        // the preference stays as it is.
        if (sharedPrefsId != null && !sharedPrefsId.isEmpty()) {
            //将SharedPreferences中的id与file中的id比对
            if (fileDeviceId != null && !fileDeviceId.isEmpty()) {
                if (!Objects.equals(fileDeviceId, sharedPrefsId)) {
                    //如果id不一样,将SharedPreferences中的id写入file内容
                    appendToFile(context, sharedPrefsId);
                }
            } else {
                //如果file中没有id,将SharedPreferences中的id写入file内容
                appendToFile(context, sharedPrefsId);
            }
        } else {
            if (fileDeviceId != null && !fileDeviceId.isEmpty()) {
                //如果SharedPreferences中获取到的id为空,则查看file中的内容,有效的话,重新设置SharedPreferences的值
                SharedPreferences preferences = context.getSharedPreferences("default",
                        Context.MODE_PRIVATE);
                // commit writes synchronously, so the final read below sees the new value.
                preferences.edit().putString("deviceCode", fileDeviceId).commit();
            } else {
                //如果都为空,生成新id
                String androidID = Settings.Secure.
                        getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) != null
                        ? Settings.Secure.getString(context.
                        getContentResolver(), Settings.Secure.ANDROID_ID)
                        : "ffffffffffffffff";
                // A UUID with its dashes removed is 32 hex characters, so with needUUID the id is
                // the Android ID followed by those 32 characters.
                String uniqueID = UUID.randomUUID().toString().replace("-", "");
                StringBuilder deviceId = new StringBuilder();
                if (needUUID) {
                    deviceId.append(androidID).append(uniqueID);
                } else {
                    deviceId.append(androidID).append("000000000000000");
                }

                //新id写入到SharedPreference,以及file
                context.
                        getSharedPreferences("default", Context.MODE_PRIVATE).
                        edit().putString("deviceCode", deviceId.toString()).commit();
                appendToFile(context, deviceId.toString());
            }
        }
        // Reads the preference again instead of returning a local value, so every branch returns
        // what is stored; the default is used only if deviceCode is still absent.
        String result = context.getSharedPreferences("default", Context.MODE_PRIVATE).
                getString("deviceCode", "000000000000000");
        result = result == null ? "" : result;
        return result;
    }
}
