package com.bramevel.domain;

import com.bramevel.common.beans.jsonsend.UserNameLogin;
import com.bramevel.data.exception.ApiResponseException;
import com.bramevel.data.net.parse.gson.GsonConverterFactory;
import com.bramevel.domain.beans.jsonreceive.AuthoResult;
import com.bramevel.host.Converter;

import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

public class ApiEndpointsTest {

    @Test
    public void settingPointsHostsAtStandInThatSignsInRefusesWrongPassword() throws Exception {
        String base = StandInServer.start(0);
        // This test has no Robolectric runner, so it sets the property itself, before any API
        // call; the three paths show separate services sharing the one base.
        System.setProperty(ApiEndpoints.SERVER_SETTING, base);
        assertEquals(base + "/android/LoginRegister/UserNameLogin", API.getUsernameloginApi());
        assertEquals(base + "/tfcx/api/Common/CheckVipPermission", API.checkVipPermission());
        assertEquals(base + "/aps/App/GetNewestAppVersionInfo", API.getUpdateUrl());

        Converter.ConverterFactory<Response> gson = GsonConverterFactory.create();
        UserNameLogin login = new UserNameLogin();
        login.setUserName("teacher");
        login.setPassWord("teacher123");
        AuthoResult teacher = (AuthoResult) post(API.getUsernameloginApi(), login, gson, AuthoResult.class);
        assertEquals(API.USERTYPE_TEACHER, teacher.getUserType());
        assertEquals("王老师", teacher.getUserInfoModel().getUserTrueName());

        // Same user with another password: the server refuses, and the converter turns the refusal
        // into an exception instead of returning a result.
        login.setPassWord("student123");
        try {
            post(API.getUsernameloginApi(), login, gson, AuthoResult.class);
            fail("a wrong password signed in");
        } catch (ApiResponseException refused) {
            assertEquals("用户名或密码错误", refused.getMessage());
        }
    }

    /**
     * Serialises send with the factory's request converter, posts it as UTF-8 JSON and converts
     * the reply to type; try-with-resources closes the response even when conversion throws.
     */
    private static Object post(String url, Object send, Converter.ConverterFactory<Response> factory, Class<?> type) throws Exception {
        String json = factory.requestBodyConverter().convert(send);
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return factory.responseBodyConverter(type).convert(response);
        }
    }
}
