package com.ralretix.core.download

import com.ralretix.core.activities.BaseActivity

/** The download manager of the larger program, which this code only opens: it shows its title. */
class DownloadAllActivity : BaseActivity()
