/*
 * Shows one fans car and the people on it. The car id comes from the launching intent and is sent
 * to CarPeopleListTask through UseCaseHandler. The reply arrives on the main thread, so showCar
 * can fill the three text views directly. A failure only shows the error text as a toast and
 * leaves the views as the layout defines them.
 */
package com.melneza.doufenproject.car;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.talrinex.data.model.CarListModel;
import com.talrinex.data.model.CarPeopleListModel;
import com.talrinex.data.schedul.UseCase;
import com.talrinex.data.schedul.UseCaseHandler;
import com.talrinex.data.task.CarPeopleListTask;
import com.melneza.doufenproject.R;
import com.melneza.doufenproject.base.BaseToolbarActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 粉丝车：车号、座位和车上的人
 */
public class ToCarActivity extends BaseToolbarActivity {
    /**
     * Extra key for the car id. start writes it and doBusiness reads it back, so both must use
     * this same key.
     */
    public static final String EXTRA_KEY_ID = "EXTRA_KEY_ID";

    public static void start(Context context, String id) {
        Intent intent = new Intent(context, ToCarActivity.class);
        intent.putExtra(EXTRA_KEY_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected String toolbarTitle() {
        return "粉丝车";
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_to_car;
    }

    @Override
    protected void doBusiness() {
        super.doBusiness();
        Map<String, String> paramBody = new HashMap<>();
        // If the activity was started without start(), the extra is absent and the id sent is
        // null.
        paramBody.put("id", getIntent().getStringExtra(EXTRA_KEY_ID));
        UseCaseHandler.getInstance().execute(new CarPeopleListTask(), new CarPeopleListTask.RequestValues(paramBody),
                new UseCase.UseCaseCallback<CarPeopleListTask.ResponseValue>() {
                    @Override
                    public void onSuccess(CarPeopleListTask.ResponseValue response) {
                        showCar(response.getData());
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        showToast(errorMessage);
                    }
                });
    }

    private void showCar(CarPeopleListModel model) {
        // getFansCar is used without a null check, so the reply must carry a car. The seat line
        // shows progress over total, so progress 3 and total 5 reads 座位：3/5.
        CarListModel car = model.getFansCar();
        ((TextView) findViewById(R.id.tvCarNo)).setText("车号：" + car.getCarNo());
        ((TextView) findViewById(R.id.tvSeats)).setText("座位：" + car.getProgress() + "/" + car.getTotalNum());
        List<String> nicknames = new ArrayList<>();
        // A null people list leaves the riders view empty instead of failing. Each nickname goes
        // on its own line, so riders A and B show as two lines.
        if (model.getPeoplelist() != null) {
            for (CarPeopleListModel.PeoplelistBean people : model.getPeoplelist()) {
                nicknames.add(people.getNickname());
            }
        }
        ((TextView) findViewById(R.id.tvPeople)).setText(TextUtils.join("\n", nicknames));
    }
}
