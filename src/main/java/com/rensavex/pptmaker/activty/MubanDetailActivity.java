/*
 * Downloading takes two requests. The first asks the template host for a download address by
 * goodsId, and the second writes that address into <id>.pptx. A non-empty file already there
 * counts as downloaded, so no request is made. Every failure ends in failed, which closes the
 * loading dialog.
 */
package com.rensavex.pptmaker.activty;

import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.rensavex.pptmaker.R;
import com.rensavex.pptmaker.base.BaseActivity;
import com.rensavex.pptmaker.entity.DownloadUrlEntity;
import com.rensavex.pptmaker.entity.MubanEntityVo;
import com.rensavex.pptmaker.util.CollectManager;
import com.rensavex.pptmaker.util.FileUtils;
import com.rensavex.pptmaker.util.ServerConfig;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpNoBodyParam;

import java.io.File;

/**
 * One template (the "entity" extra): 下载 fetches its file into the files folder, 收藏 saves it.
 */
public class MubanDetailActivity extends BaseActivity {
    private MubanEntityVo muban;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_muban_detail;
    }

    @Override
    protected void initTopBar() {
        // Parsed before the listeners are set up, because both click handlers read muban later.
        muban = new Gson().fromJson(getIntent().getStringExtra("entity"), MubanEntityVo.class);
        setTopBar("模版详情");
        ((TextView) findViewById(R.id.text)).setText(muban.getTitle());
        findViewById(R.id.download).setOnClickListener(v -> download());
        findViewById(R.id.collect).setOnClickListener(v -> {
            CollectManager.add("mobans", muban, MubanEntityVo[].class);
            toast("已收藏");
        });
    }

    private void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    private void download() {
        // The file name comes from the id, so id a1 is saved as a1.pptx and later taps find that
        // same file.
        File file = new File(getFilesDir(), muban.getId() + ".pptx");
        try {
            // A size above 0 means an earlier download wrote data, and a size of 0 leads on to a
            // new download.
            if (FileUtils.getFileSize(file) > 0) {
                toast("已下载");
                return;
            }
        } catch (Exception e) {
            toast("下载失败");
            return;
        }
        showLoading("正在下载");
        RxHttpNoBodyParam request = RxHttp.get(ServerConfig.templateHost() + "/v1/goods/downUrl");
        request.add("goodsId", muban.getId());
        request.asClass(DownloadUrlEntity.class).to(RxLife.toMain(this)).subscribe(rsp -> {
            // stateCode is compared as text, so only the string "200" passes. Without data there
            // is no address, so this case also ends as a failure.
            if (!"200".equals(rsp.getStateCode()) || rsp.getData() == null) {
                failed(null);
                return;
            }
            // The second request is subscribed inside the first one's callback, so the loading
            // dialog stays up until the file is written or either step fails.
            RxHttp.get(rsp.getData().getDownAddr()).asDownload(file).to(RxLife.toMain(this)).subscribe(f -> {
                hideLoading();
                toast("下载完成");
            }, this::failed);
        }, this::failed);
    }

    /**
     * Takes a Throwable so it can serve as an Rx error handler. The code-check path passes null,
     * and both paths show the same toast.
     */
    private void failed(Throwable error) {
        hideLoading();
        toast("下载失败");
    }
}
