/*
 * Retrofit API of the server: each call is a POST whose result arrives as an Observable parsed
 * into the matching bean. The exception is buryingPoint, which sends a MaiDianParam bean and
 * returns the raw body. Callers build the other RequestBody values themselves.
 */
package com.valrobex.mexcel.network.api;

import com.valrobex.mexcel.bean.LinkBean;
import com.valrobex.mexcel.bean.MaiDianParam;
import com.valrobex.mexcel.bean.SearchBean;
import com.valrobex.mexcel.bean.SwichTemplateBean;
import com.valrobex.mexcel.bean.TemplateContentBean;
import com.valrobex.mexcel.bean.TemplateTitleBean;
import com.valrobex.mexcel.bean.TutorialsBean;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

public interface UserApiService {
    /** 模板分类 */
    @POST("api/getTemIdData")
    Observable<TemplateTitleBean> getTemIdData(@Body RequestBody body);

    /** 分类下的模板 */
    @POST("api/getTemplateData")
    Observable<TemplateContentBean> getTemplateData(@Body RequestBody body);

    /**
     * Template search; the results parse into SearchBean.
     */
    @POST("api/searchTemplateData")
    Observable<SearchBean> searchTemplateData(@Body RequestBody body);

    /** 模板地址 */
    @POST("api/getTemplateLinkData")
    Observable<LinkBean> getTemplateLinkData(@Body RequestBody body);

    /**
     * Tutorial list; each entry feeds a row of TutorialsAda.
     */
    @POST("api/getTutorialsData")
    Observable<TutorialsBean> getTutorialsData(@Body RequestBody body);

    /** 开关：为 true 时不检查会员 */
    @POST("api/getSwitchDATA")
    Observable<SwichTemplateBean> getSwitchDATA(@Body RequestBody body);

    /** 埋点 */
    @POST("api/buryingPoint")
    Observable<ResponseBody> buryingPoint(@Body MaiDianParam param);
}
