/*
 * Joins strings, numbers and objects into text, either by + concatenation or by appending to a
 * StringBuilder, and also offers a linear float mapping, a null-checked flag read and map-entry
 * seeding. Each helper is independent and keeps no state. Methods that take a builder change the
 * caller's builder, and several return its full contents, including anything appended before the
 * call.
 */
package app.text.util

import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import org.xmlpull.v1.XmlPullParser

/**
 * Small string-building and collection helpers.
 */
object TextUtils {
    /**
     * Linear mapping: x=5, inMin=1, slope=2, outMin=10 gives (5-1)*2+10 = 18; nothing is clamped,
     * so with a positive slope an x below inMin yields a value below outMin.
     */
    fun mapFloatRange(x: Float, inMin: Float, slope: Float, outMin: Float) =
        (x - inMin) * slope + outMin
    /**
     * Capacity only presizes the builder; a null self is appended as the text null.
     */
    fun buildString(capacity: Int, self: String?, index: Int): String =
        StringBuilder(capacity).append(self).append(index).toString()
    // A null string counts as "null".
    fun lengthWithOffset(self: String?, offset: Int): Int = self.toString().length + offset
    /**
     * An index outside the sequence throws before function is called.
     */
    fun invokeAtIndex(sequence: CharSequence, index: Int, function: (Char) -> Any?) =
        function(sequence[index])
    /**
     * Nullable operands become the text null, so concat(null, "x") is "nullx".
     */
    fun concat(start: String?, end: String?) = start + end
    fun newBuilderFrom(start: String?, index: Int, end: String?) = StringBuilder()
        .append(start).append(index).append(end)
    fun concatThree(start: String?, end: String?, suffix: String?) = start + end + suffix
    fun newBuilderConcat(start: String?, end: String?) = StringBuilder().append(start).append(end)
    fun concatUri(start: String?, uri: Uri?) = start + uri
    fun concatFragment(start: String?, fragment: Fragment?, message: String?) =
        start + fragment + message
    fun concatInt(start: String?, index: Int) = start + index
    fun concatIntAndString(start: String?, index: Int, end: String?): String =
        start + index + end

    fun appendWithChar(builder: StringBuilder, s: String?, c: Char, q: String?) {
        builder.append(s)
        builder.append(c)
        builder.append(q)
    }

    fun appendFourStrings(builder: StringBuilder, f: String?, g: String?, h: String?, i: String?) {
        builder.append(f)
        builder.append(g)
        builder.append(h)
        builder.append(i)
    }

    /**
     * The simple name appears twice, in the order name, p, name, q, and the result includes
     * whatever the builder already held.
     */
    fun appendSimpleNames(type: Class<*>, builder: StringBuilder, p: String?, q: String?): String {
        builder.append(type.simpleName)
        builder.append(p)
        builder.append(type.simpleName)
        builder.append(q)
        return builder.toString()
    }
    fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder) = builder.run {
        // RecyclerView keeps its own exceptionLabel() package-private; this is the same label.
        append(" ").append(view).append(", adapter:").append(view.adapter)
        append(", layout:").append(view.layoutManager).append(", context:").append(view.context)
        toString()
    }
    fun appendIntAndString(builder: StringBuilder, start: Int, end: String?) = builder.run {
        append(start)
        append(end)
        toString()
    }
    fun appendTwoStrings(builder: StringBuilder, start: String?, end: String?) = builder.run {
        append(start)
        append(end)
        toString()
    }
    fun appendPositionDescription(parser: XmlPullParser, builder: StringBuilder, end: String?) = builder.run {
        append(parser.positionDescription)
        append(end)
        toString()
    }
    fun startBuilder(start: String?) = StringBuilder().append(start)
    /**
     * Throws IllegalStateException naming the expression when the read returns null.
     */
    fun getBooleanFlag(field: Flags.BooleanFlagField, flags: Int, expression: String): Boolean =
        field.get(flags) ?: throw IllegalStateException("$expression must not be null")
    fun putNewListInLinkedMap(map: LinkedHashMap<Any?, Any?>, key: Any?) = ArrayList<Any?>().also { map.put(key, it) }
    /**
     * Any value already stored under key is replaced, and the new empty list is returned rather
     * than the old value.
     */
    fun putNewList(map: MutableMap<Any?, Any?>, key: Any?) =
        ArrayList<Any?>().also { map.put(key, it) }
}
