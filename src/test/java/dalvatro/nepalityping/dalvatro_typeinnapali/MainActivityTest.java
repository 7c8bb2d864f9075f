/*
 * Runs the app's launcher activity under Robolectric and checks its text conversion, its menu
 * actions and the screens those actions open. Before each test, launch finds the launcher in the
 * manifest, builds it and stores its input and output views in fields for the test to use. Tests
 * act by setting text or by calling clickMenuItem, then check the result through helpers.
 * snackbarText idles the main looper before it reads the message, and clipboard returns the system
 * clipboard. screenText follows a menu item to the intent it started and builds that screen so its
 * text can be read.
 */
package dalvatro.nepalityping.dalvatro_typeinnapali;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import dalvatro.nepalityping.dalvatro_typeinnapali.ExtraStuffs.Developer;
import dalvatro.nepalityping.dalvatro_typeinnapali.ExtraStuffs.Help;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The expected application id: share text must end with it, and the rate links must contain it
     * in full.
     */
    private static final String PACKAGE = "dalvatro.nepalityping.dalvatro_typeinnapali";
    /**
     * launch sets these again before every test.
     */
    private Activity activity;
    private EditText english;
    private TextView nepali;

    /** Starts the activity that the manifest names as launcher, as Android does. */
    @Before
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Limits resolution to launcher entries in this app's own package.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // resolveActivity returns null if no launcher matches, and reading activityInfo would then
        // throw, so every test would fail in setup.
        String launcher = app.getPackageManager().resolveActivity(main, 0).activityInfo.name;
        // The class named in the manifest is loaded by reflection and must be an Activity; setup
        // takes it through create, start, postCreate, resume and visible.
        activity = Robolectric.buildActivity(Class.forName(launcher).asSubclass(Activity.class), main).setup().get();
        english = activity.findViewById(R.id.english);
        nepali = activity.findViewById(R.id.nepali);
    }

    @Test
    public void startsWithInputOutputBannerAndMenu() {
        // Fails if the manifest names a launcher class other than MainActivity.
        assertTrue(activity instanceof MainActivity);
        // Runs queued main-thread work so the toolbar menu is in place before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Toolbar actionBar = activity.findViewById(android.support.v7.appcompat.R.id.action_bar);
        assertEquals("Rate app", actionBar.getMenu().findItem(R.id.menu_rate_app).getTitle().toString());
        assertNotNull(english);
        assertNotNull(nepali);
        assertTrue(activity.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void typingRewritesTheOutputFromTheWholeInput() {
        // Each pair holds an input and its expected output; setText replaces the whole field, so
        // each case is converted without any effect from the one before.
        String[][] cases = {
                {"namaste", "न\u200bम\u200bस्ते"}, {"kitaab", "किताब्"},
                {"gyaan", "ज्ञान्"}, {"kai kau ku kee", "कै कौ कु केए"}, {"kaa'", "कां"}, {"caa\"", "चाँ"},
                {"namah:", "न\u200bम\u200bहः"}, {"123.", "१२३।"}, {"..", "॥"}, {"+om", "ॐ"}};
        for (String[] c : cases) {
            english.setText(c[0]);
            // The input is also the failure message, so a failure names its case.
            assertEquals(c[0], c[1], nepali.getText().toString());
        }
        english.setText("k");
        english.append("h");
        // Typing k and then appending h must give the output for kh, not the output for k followed
        // by h's, so the output is rebuilt from the whole field.
        assertEquals("ख्", nepali.getText().toString());
        english.setText("");
        // Empty input must clear the output instead of leaving the previous result.
        assertEquals("", nepali.getText().toString());
    }

    @Test
    public void clearEmptiesInputAndOutput() {
        english.setText("namaste");
        shadowOf(activity).clickMenuItem(R.id.menu_clear);
        assertEquals("", english.getText().toString());
        assertEquals("", nepali.getText().toString());
        assertEquals("Text cleared", snackbarText());
    }

    @Test
    public void clearWithNothingTypedSaysSo() {
        // The field is still empty from launch.
        shadowOf(activity).clickMenuItem(R.id.menu_clear);
        assertEquals("No text entered", snackbarText());
    }

    @Test
    public void copyPutsTheOutputOnTheClipboard() {
        english.setText("namaste");
        shadowOf(activity).clickMenuItem(R.id.menu_copy);
        assertEquals("न\u200bम\u200bस्ते", clipboard().getText().toString());
        assertEquals("Nepali text copied", snackbarText());
    }

    @Test
    public void copyWithEmptyOutputAsksToConvertFirst() {
        // Seeding the clipboard shows that a copy with empty output writes an empty string over
        // the old text.
        clipboard().setText("old");
        shadowOf(activity).clickMenuItem(R.id.menu_copy);
        assertEquals("", clipboard().getText().toString());
        assertEquals("Please convert text first", snackbarText());
    }

    @Test
    public void helpAndDeveloperOpenTheirScreens() {
        // Each screen is identified by a fragment of the text its layout shows.
        assertTrue(screenText(R.id.menu_help, Help.class).contains("kaa → का"));
        assertTrue(screenText(R.id.menu_developer, Developer.class).contains("dalvatro"));
    }

    @Test
    public void shareOpensAChooserWithTheAppLink() {
        shadowOf(activity).clickMenuItem(R.id.menu_share_app);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser holds the actual send intent as its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + PACKAGE));
    }

    @Test
    public void rateOpensTheStoreOrElseItsWebAddress() {
        shadowOf(activity).clickMenuItem(R.id.menu_rate_app);
        assertEquals(Uri.parse("market://details?id=" + PACKAGE), shadowOf(activity).getNextStartedActivity().getData());

        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=" + PACKAGE);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        // With activity checks on, starting an intent that resolves nowhere throws; only the web
        // intent is registered, so the market intent fails and the activity must fall back to the
        // web address.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.menu_rate_app);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void anyOtherItemSaysNothingSelected() {
        // android.R.id.copy is not one of the app's menu items; the expected reply is a toast, not
        // a snackbar.
        shadowOf(activity).clickMenuItem(android.R.id.copy);
        assertEquals("Nothing Selected", ShadowToast.getTextOfLatestToast());
    }

    private String snackbarText() {
        // Runs queued main-thread work so the snackbar view is attached before findViewById looks
        // for it.
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) activity.findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private String screenText(int item, Class<? extends Activity> screen) {
        shadowOf(activity).clickMenuItem(item);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Checks that the started intent targets the expected screen before that screen is built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
        // Reads the text of the content frame's first child, so the screen's layout root must be a
        // TextView or the cast throws.
        return ((TextView) ((ViewGroup) opened.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }
}
