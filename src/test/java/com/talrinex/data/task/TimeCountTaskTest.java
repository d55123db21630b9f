package com.talrinex.data.task;

import static org.junit.Assert.assertEquals;

import com.talrinex.data.Backend;
import com.talrinex.data.schedul.UseCase;
import com.talrinex.data.schedul.UseCaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimeCountTaskTest {

    /** Runs the timer through UseCaseHandler; each report is "now:percentage", an error "error:code". */
    private static List<String> count(long start, long end, long interval) {
        List<String> reports = new ArrayList<>();
        UseCaseHandler.getInstance().execute(new TimeCountTask(), new TimeCountTask.RequestValues(start, end, interval, true),
                new UseCase.UseCaseCallback<TimeCountTask.ResponseValue>() {
                    @Override
                    public void onSuccess(TimeCountTask.ResponseValue response) {
                        reports.add(response.getNow() + ":" + response.getPercentage() + (response.isComplete() ? " done" : ""));
                    }

                    @Override
                    public void onError(int code, String errMsg) {
                        reports.add("error:" + code);
                    }
                });
        Backend.waitUntil(() -> !reports.isEmpty() && (reports.get(reports.size() - 1).endsWith("done") || reports.get(0).startsWith("error")));
        return reports;
    }

    @Test
    public void countsUpAndDownToOneHundredLast() {
        assertEquals("[0:0, 30:30, 60:60, 90:90, 120:100 done]", count(0, 100, 30).toString());
        assertEquals("[100:0, 70:30, 40:60, 10:90, -20:100 done]", count(100, 0, -30).toString());
    }

    @Test
    public void sameStartAndEndOrNoIntervalIsAnErrorBeforeAnyProgress() {
        assertEquals("[error:-1]", count(5, 5, 10).toString());
        assertEquals("[error:-1]", count(0, 100, 0).toString());
    }
}
