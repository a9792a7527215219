/*
 * Starts the app the way the launcher would. It confirms the application class, then asks the
 * package manager for the activities answering MAIN with LAUNCHER in this package. It builds the
 * one it finds by class name with that same intent, and once the loaded content shows it prints
 * every visible text to standard output. Nothing is asserted about the texts.
 */
package com.nortetec.lawyer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start (README): the app is created as Android does, MixPlayerApplication then the launcher of the
 * manifest, against the server stand-in, and the first screen's texts are printed (A1).
 */
public class StartApp extends AppTestBase {
    @Test
    public void startsOnTheLauncherWithServerContent() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MixPlayerApplication);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Exactly one launcher entry is required, so a second LAUNCHER activity in the manifest
        // fails here before anything is built.
        assertEquals(1, launchers.size());
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
        waitUntil(() -> visibleTexts(activity).stream().anyMatch(text -> text.endsWith("人咨询过")));
        List<String> texts = visibleTexts(activity);
        System.out.println("First screen: " + launcher.getSimpleName());
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }
}
