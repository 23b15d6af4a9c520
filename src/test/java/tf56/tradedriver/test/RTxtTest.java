/*
 * Checks by reflection that the resource id constants kept in many holder classes agree with the
 * symbol table aapt wrote to target/aapt-r/R.txt. The test first indexes that table by id value.
 * It then walks every static field of every nested class of each holder: an int field in the app's
 * 0x7f id space must be a known id, fields of this package's R.id must also carry the matching id
 * name, and int arrays may hold app attr ids only. All mismatches are gathered into one list, so a
 * single run reports every one of them.
 */
package tf56.tradedriver.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/**
 * aapt's own R is not compiled: every resource id constant of every holder class must be a
 * resource that aapt gave that number (target/aapt-r/R.txt), and every styleable array must list
 * app attrs only.
 */
public class RTxtTest {
    /**
     * Each name is loaded with Class.forName, so a name that does not resolve fails the whole test
     * with ClassNotFoundException rather than skipping that holder.
     */
    private static final String[] HOLDERS = {
        "tf56.tradedriver.test.R", "com.cyvedex.project.uc.R", "com.bradeno.lbc.R", "com.bradeno.lbc.R2",
        "com.bradeno.lbc.Resources2", "com.garvimex.mobile.resources.ResourceIds", "com.bradeno.res.Resources2",
        "com.bradeno.res.AppResources", "com.bradeno.ljspeech.ResourceIds", "com.bradeno.ljspeech.R",
        "com.bradeno.pratylibrary.R", "com.bradeno.pratylibrary.AppResources", "com.bradeno.lujinginsurance.R",
        "com.bradeno.lujinginsurance.R2", "tf56.wallet.R", "tf56.wallet.AppResources", "com.bradeno.view.R",
        "com.bradeno.view.AppResources", "com.bradeno.view.ViewResources", "com.bradeno.resource.R",
        "com.bradeno.resource.AppResources", "com.bradeno.resources.AppResources", "com.bradeno.app.AppResources",
        "com.bradeno.ljemotion.R", "com.bradeno.imageselectorlib.R", "com.bradeno.baselib.R", "com.bradeno.push.R"};

    @Test
    public void everyHolderConstantIsInAaptSymbols() throws Exception {
        Map<Integer, String> byValue = new HashMap<>();
        for (String line : Files.readAllLines(Paths.get("target/aapt-r/R.txt"))) {
            String[] f = line.split(" ");
            // Only lines shaped "int type name 0xVALUE" are kept, so "int[]" styleable lines are
            // skipped. The value is parsed as a long and then narrowed, so a hex value above
            // 0x7fffffff still fits in an int. For example, "int id preview_view 0x7f0a0001" maps
            // that number to "id/preview_view".
            if (f[0].equals("int") && f[3].startsWith("0x")) byValue.put((int) Long.parseLong(f[3].substring(2), 16), f[1] + "/" + f[2]);
        }
        List<String> wrong = new ArrayList<>();
        int checked = 0;
        for (String holder : HOLDERS) {
            for (Class<?> nested : Class.forName(holder).getDeclaredClasses()) {
                for (Field field : nested.getDeclaredFields()) {
                    if (!Modifier.isStatic(field.getModifiers())) continue;
                    field.setAccessible(true);
                    String where = nested.getName() + "." + field.getName();
                    if (field.getType() == int.class) {
                        int v = field.getInt(null);
                        if ((v >>> 24) != 0x7f) continue;   // styleable positions
                        checked++;
                        if (!byValue.containsKey(v)) wrong.add(where + " = 0x" + Integer.toHexString(v));
                        // Only R.id of this package gets the name check: the symbol stored under
                        // the value must be "id/" plus the field's own name, so two ids swapped
                        // between fields are caught even though both values exist.
                        if (nested == R.id.class && !("id/" + field.getName()).equals(byValue.get(v))) {
                            wrong.add(where + " is " + byValue.get(v));
                        }
                    } else if (field.getType() == int[].class) {
                        for (int v : (int[]) field.get(null)) {
                            String sym = byValue.get(v);
                            // Array entries outside the 0x7f space, such as framework attrs, pass
                            // unchecked; app entries must be known and of type attr.
                            if ((v >>> 24) == 0x7f && (sym == null || !sym.startsWith("attr/"))) wrong.add(where + " has 0x" + Integer.toHexString(v));
                        }
                    }
                }
            }
        }
        // Keeps the test from passing vacuously when the holders yield no fields in the app's id
        // space.
        assertTrue("no holder constants found", checked > 9000);
        // Comparing with an empty list makes a failure print every collected mismatch at once.
        assertEquals(new ArrayList<String>(), wrong);
    }
}
