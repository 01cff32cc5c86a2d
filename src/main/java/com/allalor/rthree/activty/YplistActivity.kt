/*
 * Lists white-noise tracks in a two-column grid. Tapping an item stores it in model and shows a
 * video ad, and the player screen opens only after the ad closes. The adapter starts with
 * YpModel.getImage1(), then its data is replaced by getImage() with getImage1() added on the end.
 * The model field passes the chosen item from the click listener to adCloseCallBack and is cleared
 * after each close.
 */
package com.allalor.rthree.activty

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.allalor.rthree.R
import com.allalor.rthree.ad.AdActivity
import com.allalor.rthree.adapter.Tab1Adapter
import com.allalor.rthree.decoration.GridSpaceItemDecoration
import com.allalor.rthree.entity.YpModel
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import kotlinx.android.synthetic.main.activity_yplist.*

class YplistActivity : AdActivity() {


    override fun getContentViewId(): Int {
        return R.layout.activity_yplist
    }


    var madapter: Tab1Adapter? = null
    // Item chosen before the video ad; opened once the ad closes
    var model: YpModel? = null
    override fun init() {
        topbar.setTitle("白噪音")
        topbar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        rv.setLayoutManager(GridLayoutManager(activity, 2))
        rv.addItemDecoration(GridSpaceItemDecoration(2, QMUIDisplayHelper.dp2px(activity, 14), QMUIDisplayHelper.dp2px(activity, 16)))
        madapter = Tab1Adapter(R.layout.item_img, YpModel.getImage1())
        rv.setAdapter(madapter)
        madapter?.setOnItemClickListener { adapter, view, position ->
            model = madapter?.getItem(position)
            showVideoAd()
        }

        var data = YpModel.getImage()
        // addAll changes the list that getImage() returned, and that same list then becomes the
        // adapter's data.
        data.addAll(YpModel.getImage1())
        madapter?.setNewInstance(data)
        showSecondPageAd_TwoBanner(bannerView, bannerView2)
    }

    override fun adCloseCallBack() {
        super.adCloseCallBack()
        topbar.post {
            if (model != null) {
                val bundle = Bundle()
                // BoFangActivity gets the item's image, name and path under the keys img, title1
                // and url.
                val intent = Intent(activity, BoFangActivity::class.java)
                bundle.putString("img", model?.image)
                bundle.putString("title1", model?.name)
                bundle.putString("url", model?.path)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            // Cleared after every close, so an ad closing without a fresh tap opens nothing.
            model = null
        }

    }

}
