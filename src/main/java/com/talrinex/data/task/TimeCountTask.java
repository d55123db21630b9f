/*
 * Steps a value from start toward end in fixed increments on the calling thread, sleeping between
 * steps, and reports progress through the use-case callback. executeUseCase rejects a zero
 * distance or zero interval with error code -1, then loops until the computed percentage reaches
 * 100. Progress results are sent only when isUpdateProgress is true, but a final result with
 * percentage 100 is always sent. RequestValues carries the input settings and ResponseValue
 * carries start, end, the current value and the percentage.
 */
package com.talrinex.data.task;

import android.os.SystemClock;

import com.talrinex.data.schedul.UseCase;

public class TimeCountTask extends UseCase<TimeCountTask.RequestValues, TimeCountTask.ResponseValue> {

    private static final int MAX_PERCENTAGE = 100;

    @Override
    protected void executeUseCase(RequestValues requestValues) {
        long start = requestValues.getStart();
        long end = requestValues.getEnd();
        // The sign of interval is discarded, so -250 behaves like 250; direction comes only from
        // whether end is before or after start.
        long interval = Math.abs(requestValues.getInterval());
        long tempEnd = end - start;
        long offset = Math.abs(tempEnd);

        // start == end would divide by zero in the percentage formula, and an interval of 0 would
        // never move now. Both are rejected with error code -1 before any progress is sent.
        if (offset == 0 || interval == 0) {
            getUseCaseCallback().onError(-1, "计时任务参数错误");
            return;
        }

        // now starts at start and percentage at 0, so the first progress report is always start
        // with 0%.
        long now = start;
        int percentage = 0;

        // counts up or down depending on whether end lies after or before start
        int operation = tempEnd < 0 ? -1 : 1;
        while (percentage < MAX_PERCENTAGE) {
            // The report is sent before stepping. For start 0, end 1000, interval 250 the progress
            // reports are 0%, 25%, 50% and 75%, and 100% comes from the final call after the loop.
            if (requestValues.isUpdateProgress()) {
                ResponseValue responseValue = new ResponseValue(start, end, now, percentage);
                getUseCaseCallback().onSuccess(responseValue);
            }

            // interval is used both as the step in the value's own units and as the sleep time in
            // milliseconds.
            now = now + operation * interval;

            // The distance covered is divided by the full distance and truncated to an int. With
            // start 0, end 1000, interval 300, now reaches 300, 600, 900 and then 1200, giving 30,
            // 60, 90 and 120, which is capped to 100 below.
            percentage = (int) (Math.abs(start - now) * 1.0 / offset * 100);
            if (percentage > MAX_PERCENTAGE) {
                percentage = MAX_PERCENTAGE;
            }
            // Blocks the running thread for interval milliseconds after every step, including the
            // last one.
            SystemClock.sleep(interval);
        }

        // Reached only once percentage is 100, so this result always reports completion. now may
        // pass end by up to one interval, as in the 1200 example above.
        ResponseValue responseValue = new ResponseValue(start, end, now, percentage);
        getUseCaseCallback().onSuccess(responseValue);
    }

    public static class RequestValues implements UseCase.RequestValues {
        private long start;
        private long end;
        private long interval;
        private boolean isUpdateProgress;

        public RequestValues(long start, long end, long interval, boolean isUpdateProgress) {
            this.start = start;
            this.end = end;
            this.interval = interval;
            this.isUpdateProgress = isUpdateProgress;
        }

        public long getStart() {
            return start;
        }

        public void setStart(long start) {
            this.start = start;
        }

        public long getEnd() {
            return end;
        }

        public void setEnd(long end) {
            this.end = end;
        }

        public long getInterval() {
            return interval;
        }

        public void setInterval(long interval) {
            this.interval = interval;
        }

        public boolean isUpdateProgress() {
            return isUpdateProgress;
        }

        public void setUpdateProgress(boolean updateProgress) {
            isUpdateProgress = updateProgress;
        }

        @Override
        public String toString() {
            return "{" +
                    "start=" + start +
                    ", end=" + end +
                    ", interval=" + interval +
                    ", isUpdateProgress=" + isUpdateProgress +
                    '}';
        }
    }

    public static class ResponseValue implements UseCase.ResponseValue {

        private long start;
        private long end;
        private long now;
        private int percentage;

        public ResponseValue(long start, long end, long now, int percentage) {
            this.start = start;
            this.end = end;
            this.now = now;
            this.percentage = percentage;
        }

        public long getStart() {
            return start;
        }

        public void setStart(long start) {
            this.start = start;
        }

        public long getEnd() {
            return end;
        }

        public void setEnd(long end) {
            this.end = end;
        }

        public long getNow() {
            return now;
        }

        public void setNow(long now) {
            this.now = now;
        }

        public int getPercentage() {
            return percentage;
        }

        /**
         * True only for the final result, because the loop reports progress only while percentage
         * is below 100.
         */
        public boolean isComplete() {
            return percentage == MAX_PERCENTAGE;
        }

        public void setPercentage(int percentage) {
            this.percentage = percentage;
        }

        @Override
        public String toString() {
            return "{" +
                    "start=" + start +
                    ", end=" + end +
                    ", now=" + now +
                    ", percentage=" + percentage +
                    '}';
        }
    }
}
