/*
 * Lets the user submit a Douyin home page link. The bind button reads the text field and sends it
 * to BindCenterTask through UseCaseHandler. The page closes when the backend accepts the link.
 * When the backend rejects it, the page stays open with a toast, so the user can correct the link
 * and tap again.
 */
package com.melneza.doufenproject.home;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.talrinex.data.schedul.UseCase;
import com.talrinex.data.schedul.UseCaseHandler;
import com.talrinex.data.task.BindCenterTask;
import com.melneza.doufenproject.R;
import com.melneza.doufenproject.base.BaseToolbarActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定抖音中心：提交用户填写的抖音主页链接
 */
public class BindDouYinActivity extends BaseToolbarActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, BindDouYinActivity.class));
    }

    @Override
    protected String toolbarTitle() {
        return "绑定抖音主页";
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bind_douyin;
    }

    @Override
    protected void initView() {
        super.initView();
        EditText etCenterUrl = findViewById(R.id.etCenterUrl);
        // Leading and trailing spaces are trimmed before sending. An empty field is still sent as
        // an empty centerUrl, and each tap starts a new request.
        findViewById(R.id.btnBind).setOnClickListener(v -> bind(etCenterUrl.getText().toString().trim()));
    }

    /**
     * BindCenterTask stores the returned Douyin record before success is reported.
     */
    private void bind(String centerUrl) {
        Map<String, String> paramBody = new HashMap<>();
        paramBody.put("centerUrl", centerUrl);
        UseCaseHandler.getInstance().execute(new BindCenterTask(), new BindCenterTask.RequestValues(paramBody),
                new UseCase.UseCaseCallback<BindCenterTask.ResponseValue>() {
                    @Override
                    public void onSuccess(BindCenterTask.ResponseValue response) {
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // The page stays open so the typed link survives for another try.
                        showToast(errorMessage);
                    }
                });
    }
}
