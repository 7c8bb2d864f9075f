/*
 * Turns romanized text typed into an input field into Nepali Devanagari as the user types, and
 * offers menu actions around the result. onCreate attaches a TextWatcher to the input. After each
 * edit the watcher rereads the whole input, passes it through a fixed, ordered chain of string
 * replacements and writes the result to the output view. Each edit starts again from the raw
 * input, so earlier output is never fed back into the chain. The menu clears both fields, copies
 * the output to the clipboard, opens help and developer screens, shares a message or opens the
 * store listing, and an ad banner is loaded at startup.
 */
package dalvatro.nepalityping.dalvatro_typeinnapali;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import dalvatro.nepalityping.dalvatro_typeinnapali.ExtraStuffs.Developer;
import dalvatro.nepalityping.dalvatro_typeinnapali.ExtraStuffs.Help;

public class MainActivity extends AppCompatActivity {
    /**
     * Working copy for the replacement chain; the watcher and the clear action each fill it from
     * the input before using it.
     */
    private String text;
    private TextView nepaliOutput;
    /**
     * Last text placed on the clipboard; the clear action resets it to empty.
     */
    private String copiedText;
    private AdView mAdView;
    private EditText englishInput;
    /**
     * The three callbacks run in order for one change, so the placeholder set in beforeTextChanged
     * is always replaced by the setText at the end of afterTextChanged.
     */
    private final TextWatcher mTextEditorWatcher = new TextWatcher() {

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            nepaliOutput.setText("Not Entered");
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // On an empty field this is the value afterTextChanged converts, since that method
            // reloads the input only when the field is non-empty.
            text = englishInput.getText().toString();
            if (text.length() < 0) {
                nepaliOutput.setText("");
            }
        }

        public void afterTextChanged(Editable s) {

            // An empty field still runs the chain on an empty string, so the final setText
            // replaces this message with nothing.
            if (s.length() == 0) {
                nepaliOutput.setText("Not Entered");
            } else {
                text = englishInput.getText().toString();
            }
            // Each replace scans the whole string and later rules see the output of earlier ones,
            // so moving a rule can change results.
            text = text.replace("a", "अ");
            text = text.replace("A", "आ");
            // A doubled vowel merges only after both letters are mapped, e.g. "aa" gives "अअ" and
            // then "आ"; "ai" and "au" below work the same way.
            text = text.replace("अअ", "आ");
            text = text.replace("i", "इ");
            text = text.replace("I", "ई");
            text = text.replace("इइ", "ई");
            text = text.replace("u", "उ");
            text = text.replace("U", "ऊ");
            text = text.replace("उउ", "ऊ");
            text = text.replace("e", "ए");
            text = text.replace("E", "ऐ");
            text = text.replace("अइ", "ऐ");
            text = text.replace("o", "ओ");
            text = text.replace("O", "औ");
            text = text.replace("अउ", "औ");
            // Consonants come out with a halant, and a vowel that follows is folded into a vowel
            // sign further down, e.g. "ki" becomes "क्इ" and then "कि".
            text = text.replace("k", "क्");
            text = text.replace("K", "क्");
            // Only k takes its inherent vowel here: "ka" gives "क्अ" and then "क". Other
            // consonants keep "्अ" until the vowel-sign section.
            text = text.replace("क्अ", "क");
            text = text.replace("q", "क्");
            text = text.replace("Q", "क्");
            text = text.replace("g", "ग्");
            text = text.replace("G", "ग्");
            text = text.replace("c", "च्");
            text = text.replace("C", "च्");
            text = text.replace("j", "ज्");
            text = text.replace("J", "ज्");
            text = text.replace("z", "ज्");
            text = text.replace("Z", "ज्");
            text = text.replace("T", "ट्");
            text = text.replace("D", "ड्");
            text = text.replace("N", "ण्");
            text = text.replace("t", "त्");
            text = text.replace("d", "द्");
            text = text.replace("n", "न्");
            text = text.replace("p", "प्");
            text = text.replace("P", "प्");
            text = text.replace("f", "फ्");
            text = text.replace("F", "फ्");
            text = text.replace("b", "ब्");
            text = text.replace("B", "ब्");
            text = text.replace("m", "म्");
            text = text.replace("M", "म्");
            text = text.replace("y", "य्");
            text = text.replace("Y", "य्");
            text = text.replace("r", "र्");
            text = text.replace("R", "र्");
            text = text.replace("l", "ल्");
            text = text.replace("L", "ल्");
            text = text.replace("v", "व्");
            text = text.replace("V", "व्");
            text = text.replace("w", "व्");
            text = text.replace("W", "व्");
            text = text.replace("s", "स्");
            text = text.replace("S", "ष्");
            text = text.replace("h", "ह्");
            text = text.replace("H", "ह्");
            // Aspirates are built from a consonant plus the halant form of h, which is why these
            // rules run after every single letter is mapped, e.g. "kh" gives "क्ह्" and then "ख्".
            text = text.replace("क्ह्", "ख्");
            text = text.replace("ग्ह्", "घ्");
            text = text.replace("न्ग्", "ङ्");
            text = text.replace("च्ह्", "छ्");
            // A doubled h is absorbed: "chh" gives "च्ह्ह्", then "छ्ह्", then "छ््" here, and the
            // next rule drops the extra halant.
            text = text.replace("छ्ह", "छ्");
            text = text.replace("छ््", "छ्");
            text = text.replace("ज्ह्", "झ्");
            // A pattern ending without a halant leaves the last letter's halant behind, e.g. "yn"
            // gives "य्न्" and then "ञ््", which the next rule collapses. The kchy and gy rules
            // below work the same way: "kchy" gives "क्छ्य्", then "क्ष््", then "क्ष्".
            text = text.replace("य्न", "ञ्");
            text = text.replace("न्ज्", "ञ्");
            text = text.replace("ञ््", "ञ्");
            text = text.replace("ट्ह्", "ठ्");
            text = text.replace("\u095c\u094d\u0939\u094d", "\u095d\u094d");
            text = text.replace("ड्ह्", "ढ्");
            text = text.replace("त्ह्", "थ्");
            text = text.replace("द्ह्", "ध्");
            text = text.replace("प्ह्", "फ्");
            text = text.replace("ब्ह्", "भ्");
            text = text.replace("स्ह्", "श्");
            text = text.replace("ष्ह्", "श्");
            text = text.replace("क्छ्य", "क्ष्");
            text = text.replace("क्ष््", "क्ष्");
            text = text.replace("ग्य", "ज्ञ्");
            text = text.replace("ज्ञ््", "ज्ञ्");
            // x is expanded only after the aspirate and conjunct rules, so its "क्स्" is not
            // matched by them.
            text = text.replace("x", "क्स्");
            text = text.replace("X", "क्स्");
            // drop the zero width space before a consonant
            text = text.replace("\u200bक", "क");
            text = text.replace("\u200bख", "ख");
            text = text.replace("\u200bग", "ग");
            text = text.replace("\u200bघ", "घ");
            text = text.replace("\u200bङ", "ङ");
            text = text.replace("\u200bच", "च");
            text = text.replace("\u200bछ", "छ");
            text = text.replace("\u200bज", "ज");
            text = text.replace("\u200bझ", "झ");
            text = text.replace("\u200bञ", "ञ");
            text = text.replace("\u200bट", "ट");
            text = text.replace("\u200bठ", "ठ");
            text = text.replace("\u200bड", "ड");
            text = text.replace("\u200bढ", "ढ");
            text = text.replace("\u200bण", "ण");
            text = text.replace("\u200bत", "त");
            text = text.replace("\u200bथ", "थ");
            text = text.replace("\u200bद", "द");
            text = text.replace("\u200bध", "ध");
            text = text.replace("\u200bन", "न");
            text = text.replace("\u200bप", "प");
            text = text.replace("\u200bफ", "फ");
            text = text.replace("\u200bब", "ब");
            text = text.replace("\u200bभ", "भ");
            text = text.replace("\u200bम", "म");
            text = text.replace("\u200bय", "य");
            text = text.replace("\u200bर", "र");
            text = text.replace("\u200bल", "ल");
            text = text.replace("\u200bव", "व");
            text = text.replace("\u200bस", "स");
            text = text.replace("\u200bष", "ष");
            text = text.replace("\u200bश", "श");
            text = text.replace("\u200bह", "ह");
            text = text.replace("\u200bक्ष", "क्ष");
            text = text.replace("\u200bत्र", "त्र");
            text = text.replace("\u200bज्ञ", "ज्ञ");
            //-------------- simples-------------
            text = text.replace("'", "ं");                                        //anusvara
            text = text.replace("\"", "ँ");                                        //chandra bindi
            text = text.replace("्ं", "ं");
            text = text.replace("्ँ", "ँ");
            text = text.replace("ंं", "ँ");
            // Typing "+om" first becomes "+ओम्" through the rules above, and that is the sequence
            // matched here.
            text = text.replace("+ओम्", "ॐ");
            text = text.replace("ॐं", "ॐ");
            text = text.replace("\u200b ", " ");
            text = text.replace("\u200bं", "ं");
            text = text.replace("\u200bः", "ः");
            text = text.replace(":", "ः");
            text = text.replace("्ः", "ः");

            // Both "." and "|" give a danda, and a halant before it is removed. Two dandas in a
            // row, as from "..", merge into a double danda.
            text = text.replace(".", "।");
            text = text.replace("|", "।");
            text = text.replace("्।", "।");
            text = text.replace("\\", "।");
            text = text.replace("।।", "॥");

            // conversion of numbers
            text = text.replace("0", "०");
            text = text.replace("1", "१");
            text = text.replace("2", "२");
            text = text.replace("3", "३");
            text = text.replace("4", "४");
            text = text.replace("5", "५");
            text = text.replace("6", "६");
            text = text.replace("7", "७");
            text = text.replace("8", "८");
            text = text.replace("9", "९");

            text = text.replace("ह्ऐ", "है");// hai character
            text = text.replace("ह्ऐ", "है");// Hai character

            text = text.replace("ङ्ह्", "हं");
            text = text.replace("ङ्ह", "हं");
            // A "+" prefix selects vocalic letters, e.g. "+l" gives "ऌ".
            text = text.replace("+ल्", "ऌ");
            text = text.replace("्ऋ", "ृ");
            text = text.replace("्ॠ", "ॄ");
            text = text.replace("\u094d\u090c", "\u0962");
            // Runs before the next rule so that a consonant followed by "+r" takes the vowel sign
            // rather than the independent letter: "k+r" gives "क्+र्" and then "कृ".
            text = text.replace("्+र्", "ृ");
            text = text.replace("+र्", "ऋ");

            // "+ri" gives "ऋइ" and then "ॠ". After a consonant, "ृइ" becomes the long vowel sign
            // instead.
            text = text.replace("ऋइ", "ॠ");
            text = text.replace("ृइ", "ॄ");// maathi ko ru + i

            //=============mathra converion=============
            text = text.replace("\u094d ", " ");
            // A consonant followed by "a" keeps its inherent vowel: "ga" gives "ग्अ" and then "ग"
            // followed by a zero width space, which the rules below match as a marker.
            text = text.replace("्अ", "\u200b");                                       		// zero width space
            // A halant followed by an independent vowel becomes that vowel's sign, e.g. "gaa"
            // gives "ग्आ" and then "गा", and "ge" gives "ग्ए" and then "गे".
            text = text.replace("्आ", "ा");
            text = text.replace("\u200bअ", "ा");
            text = text.replace("्इ", "ि");
            text = text.replace("्ई", "ी");
            text = text.replace("िइ", "ी");
            text = text.replace("ुउ", "ू");
            text = text.replace("\u200bउ", "ौ");
            text = text.replace("्उ", "ु");
            text = text.replace("्ऊ", "ू");
            text = text.replace("्ए", "े");
            text = text.replace("्ऐ", "ै");
            text = text.replace("\u200bइ", "ै");                                	  		//mathra change individual
            text = text.replace("्ओ", "ो");
            text = text.replace("्औ", "ौ");

            // Writes the converted text, replacing the placeholder set at the start of this edit.
            nepaliOutput.setText(text);

        }

    };




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // initiates the widgets
        englishInput = findViewById(R.id.english);
        englishInput.addTextChangedListener(mTextEditorWatcher);
        nepaliOutput = findViewById(R.id.nepali);
        // Lets long converted text scroll inside the output view.
        nepaliOutput.setMovementMethod(new ScrollingMovementMethod());


        // The ads SDK is initialized before the banner requests its first ad.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * Each case breaks out to the superclass call, so the value returned for a handled item is
     * whatever the superclass reports.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_clear:
                // Refills text from the input; the action runs if either field has content.
                text = englishInput.getText().toString();
                if (text.length() > 0 || nepaliOutput.getText().length() > 0) {
                    // Emptying the input fires the watcher, which converts an empty string. The
                    // output is then set empty again, so the view ends empty either way.
                    englishInput.setText("");
                    copiedText = "";
                    nepaliOutput.setText("");
                    // Snackbars are anchored to the first child of the activity's content view.
                    View view = findViewById(android.R.id.content);
                    Snackbar.make(((ViewGroup) view).getChildAt(0), "Text cleared", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();

                } else {
                    View view = findViewById(android.R.id.content);
                    Snackbar.make(((ViewGroup) view).getChildAt(0), "No text entered", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();

                }
                break;

            case R.id.menu_copy:
                // The output is copied even when empty; its length only picks which message is
                // shown.
                copiedText = nepaliOutput.getText().toString();
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboard.setText(copiedText);
                if (copiedText.length() > 0) {
                    View view = findViewById(android.R.id.content);
                    Snackbar.make(((ViewGroup) view).getChildAt(0), "Nepali text copied", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                } else {
                    View view = findViewById(android.R.id.content);
                    Snackbar.make(((ViewGroup) view).getChildAt(0), "Please convert text first", Snackbar.LENGTH_LONG)
                            .setAction("Action", null).show();
                }
                break;

            case R.id.menu_help:
                // Help and Developer screens are started with explicit intents that carry no
                // extras.
                Intent i2 = new Intent(MainActivity.this, Help.class);
                startActivity(i2);
                break;

            case R.id.menu_developer:
                Intent i = new Intent(MainActivity.this, Developer.class);
                startActivity(i);
                break;

            case R.id.menu_share_app:
                // Shares a fixed plain-text message through the system chooser.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hello download this app for nepali unicode   https://play.google.com/store/apps/details?id=dalvatro.nepalityping.dalvatro_typeinnapali");
                sendIntent.setType("text/plain");
                this.startActivity(Intent.createChooser(sendIntent, "Share"));
                break;

            case R.id.menu_rate_app:
                // Tries the store app for this package first. If no activity handles the market
                // link, the ActivityNotFoundException branch opens the store's web page instead.
                final String appPackageName = this.getPackageName();
                try {
                    this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                break;

            default:
                // An unknown item shows a toast and still reaches the superclass call.
                Toast.makeText(this, "Nothing Selected", Toast.LENGTH_SHORT).show();


        }


        return super.onOptionsItemSelected(item);
    }
}
