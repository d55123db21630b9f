/*
 * Sends each CommonDataSource request through the Retrofit API from HttpMgr.getApi() and turns the
 * asynchronous reply into a call on the caller's callback. Login and logout read typed response
 * bodies; the other twelve operations receive a raw string body, pass it through
 * Base64Decrypt.decrypt and parse the result with Gson into a BaseResp of the type that operation
 * expects. Every handler follows the same order: CommonCallback's own handler runs first, then a
 * successful BaseResp yields onOk and a failed one forwards its code and message. A missing result
 * falls back to getBaseResp() or to code -2, while onFailure gives code -1. The only shared state
 * is the lazily built singleton.
 */
package com.talrinex.data.common;

import com.talrinex.common.util.Base64Decrypt;
import com.talrinex.data.DataSourceCallbacks;
import com.talrinex.data.http.CommonCallback;
import com.talrinex.data.http.HttpMgr;
import com.talrinex.data.http.data.PageData;
import com.talrinex.data.http.response.BaseResp;
import com.talrinex.data.http.response.LoginResp;
import com.talrinex.data.model.CarListModel;
import com.talrinex.data.model.CarPeopleListModel;
import com.talrinex.data.model.DouyinModel;
import com.talrinex.data.model.GoldInfoModel;
import com.talrinex.data.model.GoodsModel;
import com.talrinex.data.model.MoneyDetailModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Holds no request state of its own, and every method builds a fresh anonymous CommonCallback for
 * each call, so separate requests never share a handler object.
 */
public class CommonRemoteDataSource implements CommonDataSource {
    /**
     * Set on the first getInstance() call and never cleared afterwards.
     */
    private static CommonRemoteDataSource INSTANCE;

    private CommonRemoteDataSource() {}

    /**
     * Creates the instance on first use and returns that same object to every later caller; the
     * private constructor leaves this as the only way to obtain one.
     */
    public static CommonRemoteDataSource getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new CommonRemoteDataSource();
        }
        return INSTANCE;
    }

    /**
     * Sends the login code as the raw request body and delivers the response's data to onOk. The
     * body is String.valueOf(code), so a null code is sent as the four characters null rather than
     * failing here.
     */
    @Override
    public void login(String code, DataSourceCallbacks.LoginDataCallback callback) {
        // The media type marks the body as UTF-8 JSON, but the code is placed in the body as it
        // is, not wrapped in an object.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json;charset=utf-8"),
                String.valueOf(code));

        // enqueue returns at once, and the outcome arrives later in one of the two overridden
        // methods, never as a return value of login.
        HttpMgr.getApi().loginByCode(requestBody).enqueue(new CommonCallback<LoginResp>() {
            @Override
            public void onResponse(Call<LoginResp> call, Response<LoginResp> response) {
                // The base handler runs before the body is read, so whatever CommonCallback does
                // with the response happens before the getBaseResp() lookup below.
                super.onResponse(call, response);
                LoginResp resp = response.body();
                // A non-null typed body means the reply was converted, and isSuccess() then
                // chooses between the data path and the server's own code and message.
                if (resp != null) {
                    if (resp.isSuccess()) {
                        callback.onOk(resp.getData());
                    } else {
                        callback.onError(resp.getCode(), resp.getMessage());
                    }
                } else {
                    // With no body, the error details come from the base callback's getBaseResp(),
                    // and if that is null too the fixed code -2 is reported. For example, a reply
                    // with no body where getBaseResp() returns null ends in onError(-2, "Response
                    // Failed").
                    final BaseResp baseResp = getBaseResp();
                    if (baseResp != null) {
                        callback.onError(baseResp.getCode(), baseResp.getMessage());
                    } else {
                        callback.onError(-2, "Response Failed");
                    }
                }
            }

            @Override
            public void onFailure(Call<LoginResp> call, Throwable e) {
                super.onFailure(call, e);
                // Failures that reach onFailure carry no server code, so the class uses -1 here,
                // which callers can tell apart from its -2.
                callback.onError(-1, "Network Failed");
            }
        });
    }

    /**
     * Same flow as login, but with no request body and a plain Callback, so success carries no
     * data; the typed BaseResp body is used directly, with no decrypt step.
     */
    @Override
    public void loginOut(DataSourceCallbacks.Callback callback) {
        HttpMgr.getApi().loginOut().enqueue(new CommonCallback<BaseResp>() {
            @Override
            public void onResponse(Call<BaseResp> call, Response<BaseResp> response) {
                super.onResponse(call, response);
                BaseResp resp = response.body();
                if (resp != null) {
                    if (resp.isSuccess()) {
                        callback.onOk();
                    } else {
                        callback.onError(resp.getCode(), resp.getMessage());
                    }
                } else {
                    final BaseResp baseResp = getBaseResp();
                    if (baseResp != null) {
                        callback.onError(baseResp.getCode(), baseResp.getMessage());
                    } else {
                        callback.onError(-2, "Response Failed");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResp> call, Throwable e) {
                super.onFailure(call, e);
                callback.onError(-1, "Network Failed");
            }
        });
    }

    /**
     * Posts the parameter map and expects a single model back. From here on, each map-based method
     * reads the body as a String, because that string goes through Base64Decrypt.decrypt before
     * parsing.
     */
    @Override
    public void authBind(Map<String, String> map, DataSourceCallbacks.AuthCallback callback) {
        HttpMgr.getApi().authBind(map).enqueue(new CommonCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                super.onResponse(call, response);
                String result = response.body();
                // The body goes to Base64Decrypt.decrypt as received, and only that call's output
                // is handed to Gson.
                result = Base64Decrypt.decrypt(result);
                // The anonymous TypeToken subclass keeps the full generic type, so Gson builds the
                // model type for the data part instead of a generic map. Gson returns null for
                // null or empty input, which sends control to the fallback branch below.
                BaseResp<DouyinModel> resp = new Gson().fromJson(result, new TypeToken<BaseResp<DouyinModel>>() {}.getType());
                if (resp != null) {
                    if (resp.isSuccess()) {
                        callback.onOk(resp.getData());
                    } else {
                        callback.onError(resp.getCode(), resp.getMessage());
                    }
                } else {
                    final BaseResp baseResp = getBaseResp();
                    if (baseResp != null) {
                        callback.onError(baseResp.getCode(), baseResp.getMessage());
                    } else {
                        callback.onError(-2, "Response Failed");
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {
                super.onFailure(call, e);
                callback.onError(-1, "Network Failed");
            }
        });
    }

    /**
     * Same handling as authBind, calling the API's bindCenterUrl and returning the same
     * single-model payload through AuthCallback.
     */
    @Override
    public void bindCenterUrl(Map<String, String> map, DataSourceCallbacks.AuthCallback callback) {
        HttpMgr.getApi().bindCenterUrl(map).enqueue(new CommonCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                super.onResponse(call, response);
                String result = response.body();
                result = Base64Decrypt.decrypt(result);
                BaseResp<DouyinModel> resp = new Gson().fromJson(result, new TypeToken<BaseResp<DouyinModel>>() {}.getType());
                if (resp != null) {
                    if (resp.isSuccess()) {
                        callback.onOk(resp.getData());
                    } else {
                        callback.onError(resp.getCode(), resp.getMessage());
                    }
                } else {
                    final BaseResp baseResp = getBaseResp();
                    if (baseResp != null) {
                        callback.onError(baseResp.getCode(), baseResp.getMessage());
                    } else {
                        callback.onError(-2, "Response Failed");
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {
                super.onFailure(call, e);
                callback.onError(-1, "Network Failed");
            }
        });
    }

    /**
     * Returns a list payload: the TypeToken names a List of the model, so onOk receives whatever
     * list Gson built for the data part.
     */
    @Override
    public void dyMemberList(Map<String, String> map, DataSourceCallbacks.DyMemberListCallback callback) {
        HttpMgr.getApi().dyMemberList(map).enqueue(new CommonCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                super.onResponse(call, response);
                String result = response.body();
                result = Base64Decrypt.decrypt(result);
                BaseResp<List<DouyinModel>> resp = new Gson().fromJson(result, new TypeToken<BaseResp<List<DouyinModel>>>() {}.getType());
                if (resp != null) {
                    if (resp.isSuccess()) {
                        callback.onOk(resp.getData());
                    } else {
                        callback.onError(resp.getCode(), resp.getMessage());
                    }
                } else {
                    final BaseResp baseResp = getBaseResp();
                    if (baseResp != null) {
                        callback.onError(baseResp.getCode(), baseResp.getMessage());
                    } else {
                        callback.onError(-2, "Response Failed");
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {
                super.onFailure(call, e);
                callback.onError(-1, "Network Failed");
            }
        });
    }

    /**
     * Shares AuthCallback and the single-model payload with authBind and bindCenterUrl, so a
     * caller can handle all three results the same way.
     */
    @Override
    public void selectDyMember(Map<String, String> map, DataSourceCallbacks.AuthCallback callback) {
        HttpMgr.getApi().selectDyMember(map).enqueue(new CommonCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                super.onResponse(call, response);
                String result = response.body();
                result = Base64Decrypt.decrypt(result);
                BaseResp<DouyinModel> resp = new Gson().fromJson(result, new TypeToken<BaseResp<DouyinModel>>() {}.getType());
                if (resp != null) {
                    if (resp.isSuccess()) {
                        callback.onOk(resp.getData());
                    } else {
                        callback.onError(resp.getCode(), resp.getMessage());
                    }
                } else {
                    final BaseResp baseResp = getBaseResp();
                    if (baseResp != null) {
                        callback.onError(baseResp.getCode(), baseResp.getMessage());
                    } else {
                        callback.onError(-2, "Response Failed");
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {
                super.onFailure(call, e);
                callback.onError(-1, "Network Failed");
            }
        });
    }

    /**
     * The interface's goodsList maps to the API method goodList, and parsing expects a plain list,
     * not a paged wrapper.
     */
    @Override
    public void goodsList(Map<String, String> map, DataSourceCallbacks.GoodsListCallback callback) {
        HttpMgr.getApi().goodList(map).enqueue(new CommonCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                super.onResponse(call, response);
                String result = response.body();
                result = Base64Decrypt.decrypt(result);
                BaseResp<List<GoodsModel>> resp = new Gson().fromJson(result, new TypeToken<BaseResp<List<GoodsModel>>>() {}.getType());
                if (resp != null) {
                    if (resp.isSuccess()) {
                        callback.onOk(resp.getData());
                    } else {
                        callback.onError(resp.getCode(), resp.getMessage());
                    }
                } else {
                    final BaseResp baseResp = getBaseResp();
                    if (baseResp != null) {
                        callback.onError(baseResp.getCode(), baseResp.getMessage());
                    } else {
                        callback.onError(-2, "Response Failed");
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {
                super.onFailure(call, e);
                callback.onError(-1, "Network Failed");
            }
        });
    }

    /**
     * Despite the interface name, this calls the API's goldLogList and parses a PageData of
     * GoldInfoModel, a paged wrapper rather than a bare list.
     */
    @Override
    public void goldInfo(Map<String, String> map, DataSourceCallbacks.GoldInfoListCallback callback) {
        HttpMgr.getApi().goldLogList(map).enqueue(new CommonCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                super.onResponse(call, response);
                String result = response.body();
                result = Base64Decrypt.decrypt(result);
                BaseResp<PageData<GoldInfoModel>> resp = new Gson().fromJson(result, new TypeToken<BaseResp<PageData<GoldInfoModel>>>() {}.getType());
                if (resp != null) {
                    if (resp.isSuccess()) {
                        callback.onOk(resp.getData());
                    } else {
                        callback.onError(resp.getCode(), resp.getMessage());
                    }
                } else {
                    final BaseResp baseResp = getBaseResp();
                    if (baseResp != null) {
                        callback.onError(baseResp.getCode(), baseResp.getMessage());
                    } else {
                        callback.onError(-2, "Response Failed");
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {
                super.onFailure(call, e);
                callback.onError(-1, "Network Failed");
            }
        });
    }

    /**
     * Calls the API's goldInfo method, not goldLogList as goldInfo above does, and parses a single
     * MoneyDetailModel.
     */
    @Override
    public void moneyDetail(Map<String, String> map, DataSourceCallbacks.MoneyDetailCallback callback) {
        HttpMgr.getApi().goldInfo(map).enqueue(new CommonCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                super.onResponse(call, response);
                String result = response.body();
                result = Base64Decrypt.decrypt(result);
                BaseResp<MoneyDetailModel> resp = new Gson().fromJson(result, new TypeToken<BaseResp<MoneyDetailModel>>() {}.getType());
                if (resp != null) {
                    if (resp.isSuccess()) {
                        callback.onOk(resp.getData());
                    } else {
                        callback.onError(resp.getCode(), resp.getMessage());
                    }
                } else {
                    final BaseResp baseResp = getBaseResp();
                    if (baseResp != null) {
                        callback.onError(baseResp.getCode(), baseResp.getMessage());
                    } else {
                        callback.onError(-2, "Response Failed");
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {
                super.onFailure(call, e);
                callback.onError(-1, "Network Failed");
            }
        });
    }

    /**
     * Paged like goldInfo: the whole PageData of CarListModel is passed to onOk, not just its
     * items.
     */
    @Override
    public void fansCarList(Map<String, String> map, DataSourceCallbacks.FansCarListCallback callback) {
        HttpMgr.getApi().fansCarList(map).enqueue(new CommonCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                super.onResponse(call, response);
                String result = response.body();
                result = Base64Decrypt.decrypt(result);
                BaseResp<PageData<CarListModel>> resp = new Gson().fromJson(result, new TypeToken<BaseResp<PageData<CarListModel>>>() {}.getType());
                if (resp != null) {
                    if (resp.isSuccess()) {
                        callback.onOk(resp.getData());
                    } else {
                        callback.onError(resp.getCode(), resp.getMessage());
                    }
                } else {
                    final BaseResp baseResp = getBaseResp();
                    if (baseResp != null) {
                        callback.onError(baseResp.getCode(), baseResp.getMessage());
                    } else {
                        callback.onError(-2, "Response Failed");
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {
                super.onFailure(call, e);
                callback.onError(-1, "Network Failed");
            }
        });
    }

    /**
     * Parses the reply as a BaseResp of MoneyDetailModel, yet reads only isSuccess(), the code and
     * the message; the data part is dropped, and a plain onOk() signals success.
     */
    @Override
    public void putFansCar(Map<String, String> map, DataSourceCallbacks.Callback callback) {
        HttpMgr.getApi().putFansCar(map).enqueue(new CommonCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                super.onResponse(call, response);
                String result = response.body();
                result = Base64Decrypt.decrypt(result);
                BaseResp<MoneyDetailModel> resp = new Gson().fromJson(result, new TypeToken<BaseResp<MoneyDetailModel>>() {}.getType());
                if (resp != null) {
                    if (resp.isSuccess()) {
                        callback.onOk();
                    } else {
                        callback.onError(resp.getCode(), resp.getMessage());
                    }
                } else {
                    final BaseResp baseResp = getBaseResp();
                    if (baseResp != null) {
                        callback.onError(baseResp.getCode(), baseResp.getMessage());
                    } else {
                        callback.onError(-2, "Response Failed");
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {
                super.onFailure(call, e);
                callback.onError(-1, "Network Failed");
            }
        });
    }

    /**
     * Unlike the car lists, the payload is not wrapped in PageData, so onOk gets a single
     * CarPeopleListModel.
     */
    @Override
    public void fansCarPeopleList(Map<String, String> map, DataSourceCallbacks.CarPeopleListCallback callback) {
        HttpMgr.getApi().fansCarPeopleList(map).enqueue(new CommonCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                super.onResponse(call, response);
                String result = response.body();
                result = Base64Decrypt.decrypt(result);
                BaseResp<CarPeopleListModel> resp = new Gson().fromJson(result, new TypeToken<BaseResp<CarPeopleListModel>>() {}.getType());
                if (resp != null) {
                    if (resp.isSuccess()) {
                        callback.onOk(resp.getData());
                    } else {
                        callback.onError(resp.getCode(), resp.getMessage());
                    }
                } else {
                    final BaseResp baseResp = getBaseResp();
                    if (baseResp != null) {
                        callback.onError(baseResp.getCode(), baseResp.getMessage());
                    } else {
                        callback.onError(-2, "Response Failed");
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {
                super.onFailure(call, e);
                callback.onError(-1, "Network Failed");
            }
        });
    }

    /**
     * Only the outcome matters here: the reply is parsed as a raw BaseResp with no type argument,
     * and success is reported through the data-less onOk().
     */
    @Override
    public void toFocus(Map<String, String> map, DataSourceCallbacks.Callback callback) {
        HttpMgr.getApi().toFocus(map).enqueue(new CommonCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                super.onResponse(call, response);
                String result = response.body();
                result = Base64Decrypt.decrypt(result);
                // The raw TypeToken gives Gson no type for the data part, so Gson would fill it
                // with its default structures; nothing here reads it.
                BaseResp resp = new Gson().fromJson(result, new TypeToken<BaseResp>() {}.getType());
                if (resp != null) {
                    if (resp.isSuccess()) {
                        callback.onOk();
                    } else {
                        callback.onError(resp.getCode(), resp.getMessage());
                    }
                } else {
                    final BaseResp baseResp = getBaseResp();
                    if (baseResp != null) {
                        callback.onError(baseResp.getCode(), baseResp.getMessage());
                    } else {
                        callback.onError(-2, "Response Failed");
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {
                super.onFailure(call, e);
                callback.onError(-1, "Network Failed");
            }
        });
    }

    /**
     * Sends the map to the API's myFansCarList and hands the PageData result to
     * MyFansCarListCallback, a different callback type from the one fansCarList uses.
     */
    @Override
    public void myFansCarList(Map<String, String> map, DataSourceCallbacks.MyFansCarListCallback callback) {
        // The parsed shape matches fansCarList.
        HttpMgr.getApi().myFansCarList(map).enqueue(new CommonCallback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                super.onResponse(call, response);
                String result = response.body();
                result = Base64Decrypt.decrypt(result);
                BaseResp<PageData<CarListModel>> resp = new Gson().fromJson(result, new TypeToken<BaseResp<PageData<CarListModel>>>() {}.getType());
                if (resp != null) {
                    if (resp.isSuccess()) {
                        callback.onOk(resp.getData());
                    } else {
                        callback.onError(resp.getCode(), resp.getMessage());
                    }
                } else {
                    final BaseResp baseResp = getBaseResp();
                    if (baseResp != null) {
                        callback.onError(baseResp.getCode(), baseResp.getMessage());
                    } else {
                        // As in every handler in this class, -2 means a reply arrived but produced
                        // no BaseResp and getBaseResp() returned null.
                        callback.onError(-2, "Response Failed");
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable e) {
                super.onFailure(call, e);
                // The class itself uses -1 only in onFailure, so a caller seeing -1 knows the call
                // ended there rather than in a handled reply.
                callback.onError(-1, "Network Failed");
            }
        });
    }
}
