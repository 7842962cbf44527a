/*
 * Stand-in for activity-ktx's viewModels() (androidx.activity:activity-ktx), which no registry here
 * serves: the activity's ViewModel of class VM, made on first use.
 */
package androidx.activity

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Unlike activity-ktx's viewModels, this takes no factory or extras producer.
 */
inline fun <reified VM : ViewModel> ComponentActivity.viewModels(): Lazy<VM> =
    lazy { ViewModelProvider(this).get(VM::class.java) }
