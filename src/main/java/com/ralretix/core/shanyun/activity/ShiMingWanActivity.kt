/*
 * Collects a name and a number and sends them with the stored "userId" through
 * AiWanRequest.ShiMingInfo. When the request's callback runs, "shiming" is set to "1" in
 * users_info, which the check in ShellShanYunActivity reads. The "type" extra then picks the next
 * screen: 1 opens GameContentAiWanActivity with "gid", 2 opens ShellShanYunActivity, and any other
 * value opens nothing. The activity finishes in every case.
 */
package com.ralretix.core.shanyun.activity

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.EditText

import com.ralretix.core.R
import com.ralretix.core.activities.BaseActivity
import com.ralretix.core.shanyun.http.AiWanRequest
import com.ralretix.core.utils.DealUtils
import com.ralretix.core.utils.DensityUtils

class ShiMingWanActivity : BaseActivity() {
    private fun setupSubmitButton() {
        val sharedPref = getSharedPreferences("users_info", Context.MODE_PRIVATE)
        val id = sharedPref.getString("userId", null)
        // Read once at setup and defaults to 0 when the extra is absent.
        val jumpType = intent.getIntExtra("type", 0)
        findViewById<Button>(R.id.submit_btn).setOnClickListener {
            // Only empty fields are rejected; input made only of spaces passes this check.
            if (findViewById<EditText>(R.id.true_name).text.isEmpty()
                || findViewById<EditText>(R.id.true_num).text.isEmpty()) {
                DealUtils.showToast("请检查未填写项")
                return@setOnClickListener
            }
            val trueNum = findViewById<EditText>(R.id.true_num).text.toString()
            val trueName = findViewById<EditText>(R.id.true_name).text.toString()
            // A missing "userId" is sent as an empty string; the number goes as shiming and the
            // name as uname.
            AiWanRequest.ShiMingInfo(uid = id ?: "",shiming = trueNum, uname = trueName
            ) {
                // SharedPreferences 对象
                val sp = getSharedPreferences("users_info", MODE_PRIVATE)
                // Editor 对象
                val editor = sp.edit()
                // 压入数据
                editor.putString("shiming", "1")
                // 提交
                editor.commit()

                when (jumpType) {
                    1 -> {
                        val gid = intent.getStringExtra("gid")

                        DensityUtils.startActivity(
                            this@ShiMingWanActivity, GameContentAiWanActivity::class.java,
                            "gid" to gid
                        )
                    }
                    2 -> {
                        DensityUtils.startActivity(
                            this@ShiMingWanActivity, ShellShanYunActivity::class.java
                        )
                    }
                }

                finish()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shiming_aiwan)


        setupSubmitButton()
    }
}
