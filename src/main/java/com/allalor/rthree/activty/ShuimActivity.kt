/*
 * Records one sleep period. The user sets start and end times on wheel pickers and taps the
 * right-hand button, and a video ad is shown before anything is saved. The type field keeps the
 * pending save across the ad. When the ad closes, adCloseCallBack checks it and works out the span
 * with DateUtils.getTwoHour from the two label texts. If the span is nonzero it stores a
 * ShuimModel stamped with today's short date, otherwise it shows a toast, then finishes the screen
 * and resets type to -1.
 */
package com.allalor.rthree.activty

import android.util.Log
import android.widget.Toast
import com.github.gzuliyujiang.wheelpicker.TimePicker
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity
import com.github.gzuliyujiang.wheelpicker.impl.UnitTimeFormatter
import com.allalor.rthree.R
import com.allalor.rthree.ad.AdActivity
import com.allalor.rthree.entity.ShuimModel
import com.allalor.rthree.util.DateUtils
import kotlinx.android.synthetic.main.activity_shuim.*

class ShuimActivity : AdActivity() {


    override fun getContentViewId(): Int {
        return R.layout.activity_shuim
    }

    // -1 means no record is waiting to be saved once the video ad closes
    var type = -1
    override fun init() {
        topbar.setTitle("睡眠")
        topbar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        topbar.addRightTextButton("完成", R.id.topbar_right_btn).setOnClickListener {
            // Marks a save as pending, so the next adCloseCallBack saves only after an ad started
            // from this button.
            type = 0

            showVideoAd()
        }


        starttime.setOnClickListener {
            val picker = TimePicker(this)
            picker.getWheelLayout().setTimeMode(1)
            picker.getWheelLayout().setTimeFormatter(UnitTimeFormatter())
            picker.wheelLayout.setDefaultValue(TimeEntity.now())
            // Only hour and minute reach the label; the second value is ignored, and the label
            // shows whatever DateUtils.gettimetm makes of the "hour:minute" string.
            picker.setOnTimePickedListener { hour, minute, second ->
                starttime.text = DateUtils.gettimetm("$hour:$minute")
            }
            picker.show()
        }
        endtime.setOnClickListener {
            val picker = TimePicker(this)
            picker.getWheelLayout().setTimeMode(1)
            picker.getWheelLayout().setTimeFormatter(UnitTimeFormatter())
            picker.wheelLayout.setDefaultValue(TimeEntity.now())
            picker.setOnTimePickedListener { hour, minute, second ->
                endtime.text = DateUtils.gettimetm("$hour:$minute")
            }
            picker.show()
        }
        showSecondPageAd_TwoBanner(bannerView, bannerView2)
    }


    override fun adCloseCallBack() {
        super.adCloseCallBack()
        // Posting through the top bar runs the save on the UI thread's message queue, where the
        // labels can be read and the toast shown.
        topbar.post {
            if(type!=-1){
                val model = ShuimModel()
                Log.i("88999", "adCloseCallBack: ${DateUtils.getTwoHour(starttime.text.toString(),endtime.text.toString())}")
                // The span is read from the label texts, so the start and end stored below are the
                // same strings the user sees on screen.
                if( DateUtils.getTwoHour(starttime.text.toString(),endtime.text.toString())!=0){
                    model.starttime = starttime.text.toString()
                    model.endtime = endtime.text.toString()
                    model.sumtime = DateUtils.getTwoHour(starttime.text.toString(),endtime.text.toString()).toString()
                    model.time = DateUtils.getStringDateShort()
                    model.save()
                }else{
                    Toast.makeText(this, "时间跨度不能小于等于0分钟", Toast.LENGTH_SHORT).show()
                }

                finish()
            }
            // Reset in every case, so a later ad close with no pending save does nothing.
            type = -1
        }
    }
}
