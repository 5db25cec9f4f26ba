/*
 * Version-aware readers for Parcelable and Serializable extras, plus helpers for the "key_source"
 * and "key_page_name" intent extras. On API 33+ the class-typed overloads are used, and older
 * versions call the deprecated untyped ones. Every reader catches any Throwable, prints its stack
 * trace and returns null, so callers must handle null for both missing and unreadable extras.
 */
package app.utils

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import track.EntryType

fun <T : Parcelable> Intent.getParcelableExtraCompat(key: String, clazz: Class<T>): T? {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelableExtra(key, clazz)
        } else {
            // On this path the result is not checked against clazz. The type comes only from the
            // caller's T.
            @Suppress("DEPRECATION")
            getParcelableExtra(key)
        }
    } catch (t: Throwable) {
        t.printStackTrace()
        null
    }
}

fun <T : Parcelable> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelable(key, clazz)
        } else {
            @Suppress("DEPRECATION")
            getParcelable(key)
        }
    } catch (t: Throwable) {
        t.printStackTrace()
        null
    }
}

fun <T : Serializable> Intent.getSerializableExtraCompat(key: String, clazz: Class<T>): T? {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializableExtra(key, clazz)
        } else {
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            getSerializableExtra(key) as? T
        }
    } catch (t: Throwable) {
        t.printStackTrace()
        null
    }
}

/**
 * Reads "extra_home_list_entry_type" as an EntryType on API 33+, and as any Serializable below
 * that.
 */
fun Bundle.getHomeListEntryType(): Serializable? {
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializable(
                "extra_home_list_entry_type",
                EntryType::class.java,
            )
        } else {
            @Suppress("DEPRECATION")
            getSerializable("extra_home_list_entry_type") as? Serializable
        }
    } catch (t: Throwable) {
        t.printStackTrace()
        null
    }
}

//intent中添加source，意图的启动来自于哪里
internal fun Intent.putSource(source: String): Intent {
    // Returns the same intent so calls can be chained.
    return this.apply {
        putExtra("key_source", source)
    }
}


/*
* intent中设置的要打开的页面名称，没有时返回空字符串
* */
fun Intent?.getPageName(): String {
    // A null intent or a missing extra both yield an empty string.
    val name = this?.getStringExtra("key_page_name") ?: ""
    return name
}

/**
 * 如果你在使用intent获取数据的时候不想添加判空就用这个 
 * */
val Intent?.source: String
    get() = this?.getStringExtra("key_source") ?: "0"

/**
 * Uses the same "0" default as the Intent source property when the key is absent.
 */
fun Bundle.getSource(): String{
    return  getString("key_source","0")
}

/** Where the intent's page was opened from ("0" when not set). */
@JvmName("getSourceOrDefault")
fun Intent.getSource(): String = source
