// Stand-in for Anko (org.jetbrains.anko), which no registry here serves: only startActivity<T>().
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.content.Intent

inline fun <reified T : Activity> Context.startActivity() {
    startActivity(Intent(this, T::class.java))
}
