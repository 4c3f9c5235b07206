/*
 * Reads a text file bundled in the app's assets and returns its whole contents as one string.
 */
package app.mine.ui;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class AssetReader {
    public String readAsset(Context context, String assetName) {
        StringBuilder buf = new StringBuilder();
        AssetManager am = context.getAssets();// 获得该应用程序的AssetManager
        try (BufferedReader in = new BufferedReader(new InputStreamReader(am.open(assetName)))) {

            // readLine strips line terminators and nothing is put back, so the lines are joined
            // with no separator. For example, "a\nb" comes back as "ab".
            for (String str=in.readLine(); str != null; str = in.readLine()) {
                buf.append(str);
            }
        } catch (IOException e) {
            // On a read failure the exception is only logged, and the method returns whatever was
            // read so far, possibly an empty string.
            e.printStackTrace();
        }

        return buf.toString();
    }
}
