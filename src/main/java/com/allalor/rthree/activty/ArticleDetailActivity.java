/*
 * Shows an article in a web view with banner ads. showDetail puts a title and a string into the
 * intent. init reads them back, sets the title and passes the string to getArticle. getArticle
 * parses the string as HTML on a background thread, rewrites it, and posts the result back to the
 * UI thread for display.
 */
package com.allalor.rthree.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.allalor.rthree.ad.AdActivity;
import com.allalor.rthree.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.R;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdActivity {
    @BindView(com.allalor.rthree.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(com.allalor.rthree.R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    /**
     * 显示详情页
     * @param from          来自
     * @param title         标题
     * @param path          路径
     */
    public static void showDetail(Context from, String title, String path){
        // The extra keys title and path match the getStringExtra calls in init.
        Intent intent = new Intent(from,ArticleDetailActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("path",path);
        from.startActivity(intent);
    }

    @Override
    protected void init() {
        topBar.addLeftImageButton(com.allalor.rthree.R.mipmap.back_white_icon, com.allalor.rthree.R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String title = getIntent().getStringExtra("title");
        String path = getIntent().getStringExtra("path");
        topBar.setTitle(title);
        getArticle(path);
        // There are two banner slots: the bound bannerView and a second container looked up by the
        // id bannerView2.
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));
    }

    private void getArticle(String url) {
        // The loading indicator stays up until the posted runnable hides it after parsing.
        showLoading("加载中...");
        new Thread(){
            @Override
            public void run() {
                super.run();

                // Jsoup.parse(String) treats its argument as HTML markup and wraps fragments in a
                // full html/body document.
                Document document = Jsoup.parse(url);
                Elements images = document.getElementsByTag("img");

                for (Element e : images) {
                    // Inline styles are dropped so that the width of 100% and auto height set next
                    // decide the image size, scaling images to the view width.
                    e.removeAttr("style");
                    e.attr("width", "100%").attr("height", "auto");
                }
                // Removes every element with the class reply-read from the document.
                Elements read = document.getElementsByClass("reply-read");
                if (read != null) {
                    read.remove();
                }
                String finalResult = document.html();
                // Views may only be changed on the UI thread, so hiding the loader and loading the
                // page are posted through topBar.
                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // Base URL and history URL are null; the content is loaded from the string
                        // as UTF-8 HTML.
                        webView.loadDataWithBaseURL(null, finalResult, "text/html", "utf-8", null);
                    }
                });
            }
        }.start();

    }

    @Override
    protected int getContentViewId() {
        return com.allalor.rthree.R.layout.web_ui;
    }

}
