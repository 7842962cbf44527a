/*
 * Four activities with no code of their own; each behaves exactly as BaseActivity does.
 */
package com.ralretix.core.activities

/* Pages of the larger program that this code only opens; each shows its title from the manifest. */

class PhoneLoginActivity : BaseActivity()

class NoticeActivity : BaseActivity()

class SearchActivity : BaseActivity()

class UserDataActivity : BaseActivity()
