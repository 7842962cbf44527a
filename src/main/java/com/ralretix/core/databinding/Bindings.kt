/*
 * Each class here binds the root view of one layout and adds nothing to BaseBinding: it has no
 * views and no variables, and localFieldCount stays at 0, so nothing is observed. bind() keeps its
 * empty default, so executeBindings only clears the dirty flag that construction set. setVariable
 * answers false for every id. invalidateAll still schedules a rebind, and that rebind changes
 * nothing on screen. The component may be null and is handed on unchanged to ViewDataBinding.
 */
package com.ralretix.core.databinding

import android.view.View
import androidx.databinding.DataBindingComponent

/* The bindings of the layouts that bind no variable. */

class ActivityMyassetsBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ActivityNoticeSettingsBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ActivitySettingsv3Binding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ActivityShareBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ActivityStandardSettingsBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class DialogDescBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class DialogExchangeBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class DialogGetpointBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class DialogToverifyBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class FragMeV32Binding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class FragMeV32NewBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class FragMeV3TopDetailBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class FragmentVideoPlayBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class FragmentVideoPlayKeziBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ItemDeallistTopItemBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ItemGameBorderBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ItemGameBorderNewBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ItemGameDiscussBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ItemGameDiscussNewBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ItemGameHomeContentItemBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ItemGameSoildBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ItemGameSoildNewBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ItemGameYuyueBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ItemGiftBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ItemGroupchatBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ItemHomeFindBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ItemImagesBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ItemMycouponBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ItemMydiscussBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ItemMygiftBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ItemMyorderBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ItemNoticeBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ItemPointsmallBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ItemServerV3Binding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ItemSettingsSwitchBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ItemSettingsTextBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ItemSettingsV3Binding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ItemShareCodeBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ItemSmallAccountItem1Binding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ItemSmallAccountItem2Binding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)

class ItemVideoDiscussBinding(component: DataBindingComponent?, root: View) : BaseBinding(component, root)
