package cn.com.qj.bff.controller.cms;

import static org.hamcrest.Matchers.contains;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.jayway.jsonpath.JsonPath;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInstance;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.ResultMatcher;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/**
 * 门户主体信息服务各接口的测试:整个程序起在固定端口上,平台替身在同一进程中
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT, properties = "server.port=18086")
@AutoConfigureMockMvc
@TestInstance(TestInstance.Lifecycle.PER_CLASS)
class TginfoConTest {
    /**
     * MockMvc drives the endpoints here, but the app also listens on its port because
     * LaserBaseService reaches the platform over real HTTP.
     */
    @Autowired
    private MockMvc mvc;

    /**
     * 无人登录的会话
     */
    private final MockHttpSession nobody = new MockHttpSession();

    /**
     * PER_CLASS lets this non-static method use the injected MockMvc. Data from here and from
     * every test accumulates, so the tests use distinct names.
     */
    @BeforeAll
    void putPlatformData() throws Exception {
        // Two proapps with different environments let saves and updates show oauthEnvCode
        // following the chosen proapp.
        laser("tm.proapp.saveProapp", "{\"proappCode\":\"025\",\"tenantCode\":\"00000000\",\"oauthEnvCode\":\"envA\"}");
        laser("tm.proapp.saveProapp", "{\"proappCode\":\"026\",\"tenantCode\":\"00000000\",\"oauthEnvCode\":\"env001\"}");
        // Title indexpoint belongs to menu code pointmenu, so a site reaches it only by binding a
        // menu with that code.
        laser("cms.conttitle.saveConttitle",
                "{\"conttitleCode\":\"indexpoint\",\"tginfoMenuCode\":\"pointmenu\",\"tenantCode\":\"00000001\"}");
        // Stored out of order as 3, 1, 2, so an expected 1, 2, 3 shows sorting rather than
        // insertion order.
        for (int order : new int[] {3, 1, 2}) {
            laser("cms.contlist.saveContlist",
                    "{\"conttitleCode\":\"indexpoint\",\"tenantCode\":\"00000001\",\"contlistOrder\":" + order + "}");
        }
    }

    private ResultActions laser(String apiCode, String json) throws Exception {
        return mvc.perform(post("/laser/" + apiCode).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    /**
     * Signs in on a fresh session. merberCompname becomes Shop plus the code, e.g. Shop saver,
     * which saves copy into memberMname.
     */
    private MockHttpSession login(String userPcode, String companyCode) throws Exception {
        MockHttpSession session = new MockHttpSession();
        mvc.perform(post("/login.json").session(session).param("userPcode", userPcode)
                .param("merberCompname", "Shop " + userPcode).param("companyCode", companyCode));
        return session;
    }

    /**
     * params alternate name and value; an odd count throws.
     */
    private MockHttpServletRequestBuilder request(MockHttpSession session, String url, String... params) {
        MockHttpServletRequestBuilder request = post("/web/cms/tginfo/" + url).session(session);
        for (int i = 0; i < params.length; i += 2) {
            request.param(params[i], params[i + 1]);
        }
        return request;
    }

    private ResultActions call(MockHttpSession session, String url, String... params) throws Exception {
        return mvc.perform(request(session, url, params));
    }

    private String read(ResultActions result, String path) throws Exception {
        // The Object cast makes String.valueOf(Object) apply. Otherwise inference can pick the
        // char[] overload and fail at runtime on numbers such as tginfoId.
        return String.valueOf((Object) JsonPath.read(result.andReturn().getResponse().getContentAsString(), path));
    }

    /**
     * 创建站点,返回站点ID
     */
    private String save(MockHttpSession session, String tginfoName, String proappCode, String... params) throws Exception {
        // Extra params go on first, then name and proapp are set. The test fails unless the save
        // succeeds.
        return read(mvc.perform(request(session, "saveTginfo.json", params).param("tginfoName", tginfoName)
                .param("proappCode", proappCode)).andExpect(jsonPath("$.success").value(true)), "$.dataObj.tginfoId");
    }

    private ResultMatcher names(String... tginfoNames) {
        // contains demands exactly these names in this order, so any extra match fails.
        return jsonPath("$.list[*].tginfoName", contains(tginfoNames));
    }

    private String menu(String tginfoCode, String tginfoMenuCode) throws Exception {
        // Binds a menu to the site by tginfoCode and returns the new menu's id as text.
        return read(laser("cms.tginfoMenu.saveTginfoMenu", "{\"tginfoCode\":\"" + tginfoCode
                + "\",\"tginfoMenuCode\":\"" + tginfoMenuCode
                + "\",\"menuOpcode\":\"point\",\"tenantCode\":\"00000001\"}"), "$.dataObj.tginfoMenuId");
    }

    @Test
    void uploadPicWritesTheFileWhereItsAnswerSays() throws Exception {
        MockMultipartFile file = new MockMultipartFile("file", "logo.png", "image/png", "png bytes".getBytes());
        String fileUrl = read(mvc.perform(multipart("/web/cms/tginfo/uploadPic.json").file(file).param("fileSort", "goods"))
                .andExpect(jsonPath("$.fileName").value("logo.png")), "$.fileUrl");
        // The unescaped dots match either path separator. 00000001 is the tenant the stored path
        // is expected to carry.
        assertTrue(fileUrl.matches(".*00000001.goods.\\w+\\.png"), fileUrl);
        // fileUrl is a local path, so the bytes are read straight back from it.
        assertEquals("png bytes", new String(Files.readAllBytes(Paths.get(fileUrl))));
        // With no user and no file, the answer is an empty body.
        call(nobody, "uploadPic.json").andExpect(content().string(""));
    }

    @Test
    void saveTginfoTakesTheProappEnvAndTheSignedInMember() throws Exception {
        MockHttpSession session = login("saver", null);
        // A memberCode sent in the request is kept, memberMname comes from the session, and proapp
        // 025 supplies envA.
        call(session, "saveTginfo.json", "tginfoName", "Saved", "proappCode", "025", "memberCode", "given")
                .andExpect(jsonPath("$.dataObj.oauthEnvCode").value("envA"))
                .andExpect(jsonPath("$.dataObj.memberCode").value("given"))
                .andExpect(jsonPath("$.dataObj.memberMname").value("Shop saver"));
    }

    @Test
    void saveTginfoRefusesAUsedNameAndAnUnknownProapp() throws Exception {
        MockHttpSession session = login("twice", null);
        save(session, "Twice", "025");
        // Saving the same name a second time is refused.
        call(session, "saveTginfo.json", "tginfoName", "Twice", "proappCode", "025")
                .andExpect(jsonPath("$.msg").value("站点名称已存在，无法添加"));
        // Proapp 999 was never saved, so the save by channel is refused.
        call(session, "saveTginfoByChannel.json", "tginfoName", "No app", "proappCode", "999")
                .andExpect(jsonPath("$.msg").value("产品code错误."));
    }

    @Test
    void getTginfoReadsTheSavedSite() throws Exception {
        String id = save(login("reader", null), "Read me", "025");
        call(nobody, "getTginfo.json", "tginfoId", id).andExpect(jsonPath("$.tginfoName").value("Read me"));
        // An id with no site gives an empty body, not an error bean.
        call(nobody, "getTginfoForSc.json", "tginfoId", "99999").andExpect(content().string(""));
    }

    @Test
    void updateTginfoNeedsExactlyOneProapp() throws Exception {
        MockHttpSession session = login("updater", null);
        String id = save(session, "Before", "025");
        // Moving to proapp 026 must also move oauthEnvCode to env001.
        call(session, "updateTginfo.json", "tginfoId", id, "tginfoName", "After", "proappCode", "026");
        call(session, "getTginfo.json", "tginfoId", id).andExpect(jsonPath("$.tginfoName").value("After"))
                .andExpect(jsonPath("$.oauthEnvCode").value("env001"));
        // Without proappCode the update is refused with the proapp message.
        call(session, "updateTginfo.json", "tginfoId", id, "tginfoName", "Any app")
                .andExpect(jsonPath("$.msg").value("产品code错误."));
    }

    @Test
    void deleteTginfoIsRefusedWhileAMenuIsBound() throws Exception {
        MockHttpSession session = login("deleter", null);
        String id = save(session, "Doomed", "025", "tginfoCode", "doomed");
        String menuId = menu("doomed", "doomedmenu");
        // Refused while doomedmenu is bound to the site's tginfoCode.
        call(session, "deleteTginfo.json", "tginfoId", id).andExpect(jsonPath("$.msg").value("站点已绑定栏目,无法删除"));
        laser("cms.tginfoMenu.deleteTginfoMenu", "{\"tginfoMenuId\":" + menuId + "}");
        call(session, "deleteTginfo.json", "tginfoId", id).andExpect(jsonPath("$.success").value(true));
        // After deletion, the site reads back as an empty body.
        call(session, "getTginfo.json", "tginfoId", id).andExpect(content().string(""));
    }

    @Test
    void tenantListsFilterFuzzyAndCutPages() throws Exception {
        MockHttpSession session = login("lister", null);
        // Page t fuzzily matches only Page two and Page three, a total of 2. Page 2 with rows 1
        // then holds the second match, Page three.
        for (String name : new String[] {"Page one", "Page two", "Page three"}) {
            save(session, name, "025");
        }
        // All five tenant list endpoints must agree on filtering and paging.
        for (String url : new String[] {"queryTginfoPage.json", "queryTginfoPageForSc.json", "queryTginfoPageSecond.json",
                "queryTginfoPageForCm.json", "queryTginfoPageByYKForSc.json"}) {
            call(session, url, "tginfoName", "Page t", "page", "2", "rows", "1").andExpect(jsonPath("$.total").value(2))
                    .andExpect(names("Page three"));
        }
    }

    @Test
    void channelListsKeepToTheConfiguredChannel() throws Exception {
        MockHttpSession session = login("channeler", null);
        save(session, "Chan in", "025", "channelCode", "channel001");
        save(session, "Chan out", "025", "channelCode", "elsewhere");
        // Chan app shares channel001 but uses proapp 026. queryTginfo.json must leave it out while
        // queryTginfoPageForPm.json keeps it, and both leave out Chan out.
        save(session, "Chan app", "026", "channelCode", "channel001");
        call(session, "queryTginfo.json", "tginfoName", "Chan").andExpect(names("Chan in"));
        call(session, "queryTginfoPageForPm.json", "tginfoName", "Chan").andExpect(names("Chan in", "Chan app"));
    }

    @Test
    void stateChangesNeedTheStoredOldState() throws Exception {
        String id = save(login("stater", null), "Stateful", "025");
        // Enable stores 2 and disable stores 0.
        call(nobody, "enableTginfoState.json", "tginfoId", id).andExpect(jsonPath("$.dataObj.dataState").value(2));
        call(nobody, "disableTginfoState.json", "tginfoId", id).andExpect(jsonPath("$.dataObj.dataState").value(0));
        // The claimed old state 2 no longer matches the stored 0, so success is false.
        call(nobody, "updateTginfoState.json", "tginfoId", id, "dataState", "1", "oldDataState", "2")
                .andExpect(jsonPath("$.success").value(false));
    }

    @Test
    void getTginfoForTOComFindsTheMembersSiteOfThisProapp() throws Exception {
        MockHttpSession session = login("tocom", null);
        save(session, "ToCom other", "025");
        save(session, "ToCom mine", "026");
        // The member has sites under 025 and 026, and only the 026 one is expected.
        call(session, "getTginfoForTOCom.json", "memberCode", "tocom").andExpect(jsonPath("$.tginfoName").value("ToCom mine"));
        // Without memberCode nothing is found, and the body is empty.
        call(session, "getTginfoForTOCom.json").andExpect(content().string(""));
    }

    @Test
    void loadcacheCountsTheSites() throws Exception {
        save(login("cacher", null), "Cached", "025");
        // Sites from every test count, so the expected number is read at this point instead of
        // fixed.
        String total = read(call(nobody, "queryTginfoPage.json"), "$.total");
        call(nobody, "loadcache.json").andExpect(jsonPath("$.dataObj").value(Integer.valueOf(total)));
    }

    @Test
    void queryTginfoPageForRenListsTheUsersSitesOfAGoodsClass() throws Exception {
        MockHttpSession session = login("renovator", null);
        save(session, "Ren b2c", "025", "goodsClass", "B2C");
        save(session, "Ren b2b", "025", "goodsClass", "B2B");
        // Without goodsClass, only the B2C site is listed.
        call(session, "queryTginfoPageForRen.json").andExpect(names("Ren b2c"));
        call(session, "queryTginfoPageForRen.json", "goodsClass", "B2B").andExpect(names("Ren b2b"));
    }

    @Test
    void queryTginfoByUpcodeTriesTheCompanyThenTheUser() throws Exception {
        laser("org.company.saveCompany", "{\"companyCode\":\"upco\",\"tenantCode\":\"00000001\",\"userinfoCode\":\"upowner\"}");
        laser("org.company.saveCompany", "{\"companyCode\":\"upnone\",\"tenantCode\":\"00000001\",\"userinfoCode\":\"nobody\"}");
        save(login("upowner", null), "Up company", "026");
        save(login("upself", null), "Up self", "026");
        // With company upco, the sites of its user upowner are listed instead of the caller's.
        call(login("upself", "upco"), "queryTginfoByUpcode.json").andExpect(names("Up company"));
        // Company upnone's user has no sites, so the caller's own site is listed instead.
        call(login("upself", "upnone"), "queryTginfoByUpcode.json").andExpect(names("Up self"));
        call(nobody, "queryTginfoByUpcode.json").andExpect(content().string(""));
    }

    @Test
    void queryCmsContlistListsTheMembersPointItemsInOrder() throws Exception {
        MockHttpSession session = login("pointer", null);
        save(session, "Point site", "025", "tginfoCode", "pointsite");
        // This site has no menu, so it adds no items.
        save(session, "No point site", "025");
        menu("pointsite", "pointmenu");
        // Items are reached through pointmenu to title indexpoint; stored as 3, 1, 2, they come
        // back as 1, 2, 3.
        call(session, "queryCmsContlist.json").andExpect(jsonPath("$.list[*].contlistOrder", contains(1, 2, 3)));
    }

    @Test
    void queryCmsContlistByRetListsThisSitesPointItemsOnceForTheirMenu() throws Exception {
        save(login("retailer", null), "Ret site", "025", "tginfoCode", "tginfo001");
        menu("tginfo001", "pointmenu");
        menu("tginfo001", "othermenu");
        // Two menus are bound but only pointmenu carries the title, so each item appears once, in
        // order.
        call(nobody, "queryCmsContlistByRet.json").andExpect(jsonPath("$.list[*].contlistOrder", contains(1, 2, 3)));
    }
}
