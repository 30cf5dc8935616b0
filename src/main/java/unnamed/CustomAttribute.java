/*
 * Reads one custom-attribute XML element into a typed value, stores it under its name in a
 * caller's map, and holds that value for later use. parseAttributes walks the styled attributes
 * and keeps one name plus the last value seen with its type code. setValue then uses the type code
 * to pick which public field receives the value. The copy constructor reuses another attribute's
 * type code for a new value.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.TypedValue;
import android.util.Xml;

import java.util.HashMap;

public final class CustomAttribute {
    /**
     * Only the field that setValue picks for the current type is written; the others keep their
     * defaults.
     */
    public boolean booleanValue;
    public float floatValue;
    public int intValue;
    public int resourceValue;
    public String stringValue;
    public int type;
    public boolean isMethod = false;

    /**
     * Only type is copied and isMethod stays false. obj must have the class that type expects in
     * setValue, or the cast fails.
     */
    public CustomAttribute(CustomAttribute customAttribute, Object obj) {
        this.type = customAttribute.type;
        setValue(obj);
    }

    public CustomAttribute() {
    }

    public static void parseAttributes(Context context, XmlResourceParser xmlResourceParser, HashMap<String, CustomAttribute> hashMap) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Xml.asAttributeSet(xmlResourceParser), AttributeStyleables.CUSTOM_ATTRIBUTE);
        int indexCount = obtainStyledAttributes.getIndexCount();
        String str = null;
        Object obj = null;
        int attrType = 0;
        boolean isMethodAttr = false;
        // Each value attribute overwrites obj and attrType, so when an element sets several of
        // them the last one read wins. One call adds at most one map entry.
        for (int k = 0; k < indexCount; k++) {
            int index = obtainStyledAttributes.getIndex(k);
            if (index == 0) {
                str = obtainStyledAttributes.getString(index);
                if (str != null && str.length() > 0) {
                    // Capitalizes the first letter, so "textColor" becomes the key "TextColor". A
                    // name read at index 10 is kept exactly as written.
                    str = Character.toUpperCase(str.charAt(0)) + str.substring(1);
                }
            } else if (index == 10) {
                str = obtainStyledAttributes.getString(index);
                isMethodAttr = true;
            } else if (index == 1) {
                obj = Boolean.valueOf(obtainStyledAttributes.getBoolean(index, false));
                attrType = 6;
            } else {
                int fallbackType = 3;
                if (index == 3) {
                    obj = Integer.valueOf(obtainStyledAttributes.getColor(index, 0));
                } else if (index == 2) {
                    obj = Integer.valueOf(obtainStyledAttributes.getColor(index, 0));
                    fallbackType = 4;
                } else if (index == 7) {
                    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the dimension read, already in
                    // pixels, is scaled by display density again: 10 at density 2.0 gives 20.
                    obj = Float.valueOf(TypedValue.applyDimension(1, obtainStyledAttributes.getDimension(index, 0.0f), context.getResources().getDisplayMetrics()));
                    attrType = 7;
                    // The continue skips the attrType = fallbackType assignment below, because
                    // this branch has already set its own type.
                    continue;
                } else if (index == 4) {
                    obj = Float.valueOf(obtainStyledAttributes.getDimension(index, 0.0f));
                    attrType = 7;
                    continue;
                } else {
                    fallbackType = 5;
                    if (index == 5) {
                        obj = Float.valueOf(obtainStyledAttributes.getFloat(index, Float.NaN));
                        attrType = 2;
                        continue;
                    } else if (index == 6) {
                        obj = Integer.valueOf(obtainStyledAttributes.getInteger(index, -1));
                        attrType = 1;
                        continue;
                    } else if (index == 9) {
                        obj = obtainStyledAttributes.getString(index);
                    } else if (index == 8) {
                        int resourceId = obtainStyledAttributes.getResourceId(index, -1);
                        obj = Integer.valueOf(resourceId);
                        // A plain integer rather than a reference makes getResourceId return -1,
                        // so the raw int is read instead.
                        if (resourceId == -1) {
                            obj = Integer.valueOf(obtainStyledAttributes.getInt(index, -1));
                        }
                        attrType = 8;
                        continue;
                    } else {
                        // Indices without a case are ignored and leave the current name and value
                        // untouched.
                        continue;
                    }
                }
                attrType = fallbackType;
            }
        }
        // No entry is added unless there is both a name and a value. A repeated name replaces the
        // earlier map entry.
        if (!(str == null || obj == null)) {
            CustomAttribute customAttribute = new CustomAttribute();
            customAttribute.type = attrType;
            customAttribute.isMethod = isMethodAttr;
            customAttribute.setValue(obj);
            hashMap.put(str, customAttribute);
        }
        // The TypedArray is recycled on every normal exit, whether or not an entry was made.
        obtainStyledAttributes.recycle();
    }

    public final void setValue(Object obj) {
        // The type code goes through StringUtils3.ordinalOf before the switch. A result with no
        // matching case leaves every field unchanged.
        switch (StringUtils3.ordinalOf(this.type)) {
            case 0:
                this.intValue = ((Integer) obj).intValue();
                return;
            case 1:
                this.floatValue = ((Float) obj).floatValue();
                return;
            case 2:
                this.resourceValue = ((Integer) obj).intValue();
                return;
            case 3:
                this.resourceValue = ((Integer) obj).intValue();
                return;
            case 4:
                this.stringValue = (String) obj;
                return;
            case 5:
                this.booleanValue = ((Boolean) obj).booleanValue();
                return;
            case 6:
                this.floatValue = ((Float) obj).floatValue();
                return;
            case 7:
                this.intValue = ((Integer) obj).intValue();
                return;
            default:
                return;
        }
    }
}
