/*
 * Lists the route paths for the app's native pages; each is a plain string that the router used by
 * PageRouter resolves to a page. Fields in an interface are implicitly public, static and final,
 * so these act as shared constants. Changing a value breaks any page registered under the old
 * path.
 */
package com.melritec.tj.pray.route;

public interface RoutePaths {
    String pageLaunch = "/native/page/launch";
    String pageGuide = "/native/page/guide";
    String pageHome = "/native/page/home";
    /**
     * The path openWebView starts. The web address and display flags travel as intent extras, not
     * inside the path.
     */
    String pageCustomWebView = "/native/page/custom/web/view";
    String pageVipSub = "/native/page/pay/vip/sub";
    String pageSecondsBuy = "/native/page/pay/seconds/buy";
    String pageShareList = "/native/page/share/list";
    String pageShare = "/native/page/share";
    String pageTaskList = "/native/page/task/list";

    String pageVideoCreate = "/native/page/video/create";
    String pageBindMobile = "/native/page/user/bind/mobile";
    String pageVerticalVideoResult = "/native/page/vertical/video/result";
    String pageVideoResult = "/native/page/video/result";
    String pageChangeNum = "/native/page/user/change/num";
    String pageUserLogin = "/native/page/user/login";
    String pageLoginVerCode = "/native/page/user/login/vercode";
    String pageLoginMessage = "/native/page/user/login/message";
    String pageRegister = "/native/page/user/register";
    String pageChangePw = "/native/page/user/change/pw";
    String pageRuneList = "/native/page/my/rune/list";
    String pageRuneDetail = "/native/page/rune/detail";
    String pageAboutApp = "/native/page/about/app";
    String pagePhotoAlbum = "/native/page/photo/album";
    String pageEditApp = "/native/page/edit/app";
}
