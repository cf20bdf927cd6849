package com.bramevel.domain;

import com.bramevel.common.beans.jsonsend.UserNameLogin;
import com.bramevel.domain.beans.jsonreceive.AuthoResult;
import com.google.gson.Gson;

import org.junit.Test;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import server.StandInServer;

import static org.junit.Assert.assertEquals;

public class ApiEndpointsTest {

    @Test
    public void settingPointsHostsAtStandInThatSignsInAndRefusesWrongPassword() throws Exception {
        String base = StandInServer.start(0);
        System.setProperty(ApiEndpoints.SERVER_SETTING, base);
        assertEquals(base + "/android/LoginRegister/UserNameLogin", API.getUsernameloginApi());
        assertEquals(base + "/tfcx/api/Common/CheckVipPermission", API.checkVipPermission());
        assertEquals(base + "/aps/App/GetNewestAppVersionInfo", API.getUpdateUrl());

        UserNameLogin login = new UserNameLogin();
        login.setUserName("teacher");
        login.setPassWord("teacher123");
        AuthoResult teacher = signIn(login);
        assertEquals(1, teacher.getApiResultType());
        assertEquals(API.USERTYPE_TEACHER, teacher.getUserType());
        assertEquals("王老师", teacher.getUserInfoModel().getUserTrueName());

        login.setPassWord("student123");
        AuthoResult refused = signIn(login);
        assertEquals(2, refused.getApiResultType());
        assertEquals("用户名或密码错误", refused.getResultMessage());
    }

    private static AuthoResult signIn(UserNameLogin login) throws Exception {
        Gson gson = new Gson();
        Request request = new Request.Builder().url(API.getUsernameloginApi())
                .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(login))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return gson.fromJson(response.body().string(), AuthoResult.class);
        }
    }
}
