package com.talrinex.data.common.sms;

import com.talrinex.data.DataSourceCallbacks;

import java.util.Objects;

/**
 * Forwards all SMS calls to the wrapped data source.
 */
public class SmsRepository implements SmsDataSource {

    private static SmsRepository INSTANCE;

    private final SmsDataSource mDataSource;

    public static SmsRepository getInstance(SmsDataSource dataSource) {
        if (INSTANCE == null) {
            INSTANCE = new SmsRepository(dataSource);
        }
        return INSTANCE;
    }

    private SmsRepository(SmsDataSource smsDataSource) {
        mDataSource = Objects.requireNonNull(smsDataSource);
    }

    @Override
    public void smsRegister(String mobile, DataSourceCallbacks.StringCallback callback) {
        mDataSource.smsRegister(mobile, callback);
    }

    @Override
    public void smsLogin(String mobile, DataSourceCallbacks.StringCallback callback) {
        mDataSource.smsLogin(mobile, callback);
    }

    @Override
    public void smsBindPhone(String mobile, DataSourceCallbacks.StringCallback callback) {
        mDataSource.smsBindPhone(mobile, callback);
    }

    @Override
    public void smsModifyPassword(String mobile, DataSourceCallbacks.StringCallback callback) {
        mDataSource.smsModifyPassword(mobile, callback);
    }

    @Override
    public void smsCurrentMobile(String mobile, DataSourceCallbacks.StringCallback callback) {
        mDataSource.smsCurrentMobile(mobile, callback);
    }
}
