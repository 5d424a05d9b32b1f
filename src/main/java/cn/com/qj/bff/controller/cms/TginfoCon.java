/*
 * Spring MVC controller under /web/cms/tginfo that serves JSON endpoints for site (tginfo)
 * records: create, update, delete, enable/disable, several paged queries, a picture upload, and a
 * content-list aggregation. Most query endpoints build a parameter map from the request, set the
 * order and fuzzy flags and hand it to cmsTginfoService.queryTginfoPage. Writes go through
 * helpers: buildTginfo checks the name and resolves the product app before saving, and checkName
 * is shared for the duplicate-name test. The content aggregation walks site, then menu, then
 * title, then content list, and each level is filtered by the codes found in the level above. CODE
 * prefixes every log key so that entries can be traced to the endpoint that wrote them.
 */
package cn.com.qj.bff.controller.cms;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.cms.CmsContlistReDomain;
import cn.com.qj.bff.domain.cms.CmsConttitleReDomain;
import cn.com.qj.bff.domain.cms.CmsTginfoDomain;
import cn.com.qj.bff.domain.cms.CmsTginfoMenuReDomain;
import cn.com.qj.bff.domain.cms.CmsTginfoReDomain;
import cn.com.qj.bff.domain.fm.FmFileReDomainBean;
import cn.com.qj.bff.domain.org.OrgCompanyReDomain;
import cn.com.qj.bff.domain.tm.TmProappReDomain;
import cn.com.qj.bff.service.cms.CmsConttitleService;
import cn.com.qj.bff.service.cms.CmsTginfoMenuService;
import cn.com.qj.bff.service.cms.CmsTginfoService;
import cn.com.qj.bff.service.fm.FileService;
import cn.com.qj.bff.service.org.OrgCompanyService;
import cn.com.qj.bff.service.tm.TmProappService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;

@Controller
@RequestMapping(value = "/web/cms/tginfo", name = "门户主体信息服务")
public class TginfoCon extends SpringmvcController {
    /**
     * 错误头部
     */
    private static String CODE = "cms.tginfo.con";

    /**
     * Used only to resolve a product app by its code; from that record, create and update copy
     * oauthEnvCode onto the site.
     */
    @Autowired
    private TmProappService tmProappService;

    @Autowired
    private FileService fileService;

    @Autowired
    private CmsTginfoService cmsTginfoService;

    @Autowired
    private CmsTginfoMenuService cmsTginfoMenuService;

    @Autowired
    private CmsConttitleService cmsConttitleService;

    @Autowired
    private OrgCompanyService orgCompanyService;

    @Override
    protected String getContext() {
        return "tginfo";
    }

    /**
    * 上传商品图片并保存
    */
    @RequestMapping(value = "uploadPic.json", name = "上传图片")
    @ResponseBody
    public FmFileReDomainBean uploadGoodsFile(HttpServletRequest request, MultipartFile file, String fileSort) {
        // A missing upload is logged and answered with null instead of an error bean, so callers
        // must handle a null body.
        if (null == file) {
            logger.error(CODE + ".uploadPic", "param is null");
            return null;
        }
        // The file is stored under the caller's tenant together with the sort key from the
        // request; fileSort is not checked here.
        String tenantCode = getTenantCode(request);
        return fileService.saveFile(file, tenantCode, fileSort);
    }

    @RequestMapping(value = "queryCmsContlist.json", name = "查询租户产品目录管理分页列表")
    @ResponseBody
    public SupQueryResult<CmsContlistReDomain> queryCmsContlist(HttpServletRequest request) {
        // Limits the sites to those of the logged-in user (the session's user pcode is the member
        // code) before collecting their content.
        Map<String,Object> param = makeMapParam(request);
        param.put("order", true);
        param.put("fuzzy", true);
        UserSession userSession = getUserSession(request);
        param.put("memberCode",userSession.getUserPcode());
        return queryCmsList(request,param);
    }
    @RequestMapping(value = "queryCmsContlistByRet.json", name = "查询分销商内容")
    @ResponseBody
    public SupQueryResult<CmsContlistReDomain> queryCmsContlistByRetailer(HttpServletRequest request) {
        Map<String,Object> param = makeMapParam(request);
        param.put("order", true);
        param.put("fuzzy", true);
        // Same aggregation as queryCmsContlist, but the sites are chosen by the request's tginfo
        // code and not by the session member.
        String tginfoCode = getTginfoCode(request);
        param.put("tginfoCode",tginfoCode);
        return queryCmsList(request,param);
    }
    /**
     * Collects content items in nested order: sites from queryTginfoPage, then each site's menus
     * with opcode "point", then each menu's titles with code "indexpoint", then each title's items
     * from queryCmsContlistCom. Example: 2 sites, each with 1 menu holding 1 title of 3 items,
     * gives a list of 6 with total 6. The total counts the aggregated items, not a paged count.
     */
    public  SupQueryResult<CmsContlistReDomain> queryCmsList(HttpServletRequest request,Map<String, Object> param){
        SupQueryResult<CmsTginfoReDomain> cmsTginfoReDomainSupQueryResult = cmsTginfoService.queryTginfoPage(param);
        SupQueryResult<CmsContlistReDomain> result = new SupQueryResult<>();
        List<CmsContlistReDomain> list = result.getList();
        // With no sites the fresh result is returned as is, and total and rows are not set.
        if(ListUtil.isEmpty(cmsTginfoReDomainSupQueryResult.getList())){
            return result;
        }
        for (CmsTginfoReDomain cmsTginfoReDomain : cmsTginfoReDomainSupQueryResult.getList()){
            Map<String,Object> map = new HashMap<>();
            String tginfoCode = cmsTginfoReDomain.getTginfoCode();
            //租户注信息code
            map.put("tginfoCode", tginfoCode);
            //门户信息中拓展menu_opcode
            map.put("menuOpcode", "point");
            // Each menu and title lookup is scoped to the request tenant, while the site query
            // uses whatever tenant the caller's map holds.
            map.put("tenantCode", getTenantCode(request));
            SupQueryResult<CmsTginfoMenuReDomain> tginfoMenuReDomainSupQueryResult = cmsTginfoMenuService.queryTginfoMenuPage(map);
            if(ListUtil.isNotEmpty(tginfoMenuReDomainSupQueryResult.getList())){
                for(CmsTginfoMenuReDomain cmsTginfoMenuReDomain : tginfoMenuReDomainSupQueryResult.getList()){
                    Map<String,Object> map1 = new HashMap<>();
                    //门户栏目信息编号
                    String cmsTginfoMenuCode = cmsTginfoMenuReDomain.getTginfoMenuCode();
                    map1.put("conttitleCode", "indexpoint");
                    map1.put("tginfoMenuCode", cmsTginfoMenuCode);
                    map1.put("tenantCode", getTenantCode(request));
                    SupQueryResult<CmsConttitleReDomain> conttitleReDomainSupQueryResult = cmsConttitleService.queryConttitlePage(map1);
                    List<CmsConttitleReDomain> conttitleReDomainList= conttitleReDomainSupQueryResult.getList();
                    List<CmsContlistReDomain> cmsContlistReDomains = queryCmsContlistCom(request, conttitleReDomainList);
                    for (CmsContlistReDomain contlistReDomain : cmsContlistReDomains){
                        list.add(contlistReDomain);
                    }
                }
            }
        }
        // list and rows are given the same list, so both fields carry identical items.
        result.setList(list);
        result.setTotal(list.size());
        result.setRows(list);
        return result;
    }

    /**
     * Returns an empty list when the titles are null or empty; otherwise it appends each title's
     * content items in order, so the output is grouped by title and sorted by CONTLIST_ORDER
     * ascending within each title.
     */
    public  List<CmsContlistReDomain> queryCmsContlistCom(HttpServletRequest request,List<CmsConttitleReDomain> conttitleReDomainList){
        getUserSession(request);
        List<CmsContlistReDomain> list = new ArrayList<>();
        if (ListUtil.isNotEmpty(conttitleReDomainList)){
            // One map is reused for every title: each pass overwrites conttitleCode and writes the
            // same tenant and order keys again, so no value from an earlier title carries over.
            Map<String,Object> map = new HashMap<>();
            for (CmsConttitleReDomain conttitleReDomain : conttitleReDomainList){
                //栏目编号
                String conttitleCode = conttitleReDomain.getConttitleCode();
                map.put("conttitleCode", conttitleCode);
                map.put("tenantCode", getTenantCode(request));
                map.put("order", true);
                map.put("orderStr", "CONTLIST_ORDER ASC");
                SupQueryResult<CmsContlistReDomain> contlistReDomainSupQueryResult = cmsConttitleService.queryContlistPage(map);
                if(ListUtil.isNotEmpty(contlistReDomainSupQueryResult.getList())){
                    for (CmsContlistReDomain cmsContlistReDomain : contlistReDomainSupQueryResult.getList()){
                        list.add(cmsContlistReDomain);
                    }
                }
            }
        }
        return list;
    }
    /**
     * 增加门户主体信息服务
     *
     * @param cmsTginfoDomain 门户主体信息服务
     */
    @RequestMapping(value = "saveTginfo.json", name = "增加门户主体信息服务")
    @ResponseBody
    public HtmlJsonReBean saveTginfo(HttpServletRequest request, CmsTginfoDomain cmsTginfoDomain) {
        // Null input is handled inside buildTginfo, so this endpoint has no checks of its own.
        return buildTginfo(request, cmsTginfoDomain);
    }

    /**
     * 增加门户主体信息服务-根据渠道
     *
     * @param cmsTginfoDomain 门户主体信息服务
     */
    @RequestMapping(value = "saveTginfoByChannel.json", name = "增加门户主体信息服务-根据渠道")
    @ResponseBody
    public HtmlJsonReBean saveTginfoByChannel(HttpServletRequest request, CmsTginfoDomain cmsTginfoDomain) {
        // Logs the incoming domain as JSON before the checks; the rest matches saveTginfo.
        logger.info("cmsTginfoDomain is -=->", JsonUtil.buildNormalBinder().toJson(cmsTginfoDomain));
        if (null == cmsTginfoDomain) {
            logger.error(CODE + ".saveTginfo", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return buildTginfo(request, cmsTginfoDomain);
    }

    /**
     * Checks run in this order: null input, then duplicate name, then product-app lookup. The
     * domain is changed only after all three pass, so a rejected request leaves it untouched apart
     * from the tenant code set before the lookup.
     */
    private HtmlJsonReBean buildTginfo(HttpServletRequest request, CmsTginfoDomain cmsTginfoDomain) {
        if (null == cmsTginfoDomain) {
            logger.error(CODE + ".saveTginfo", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (checkName(request, cmsTginfoDomain, ".saveTginfo", "站点名称已存在，无法添加")) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "站点名称已存在，无法添加");
        }
        UserSession userSession = getUserSession(request);
        String memberCode = userSession.getUserPcode();
        String memberName = userSession.getMerberCompname();
        String tenantCode = getTenantCode(request);
        String proappCode = cmsTginfoDomain.getProappCode();
        cmsTginfoDomain.setTenantCode(tenantCode);
        Map<String, Object> param = new HashMap<>();
        param.put("proappCode", proappCode);
        // The product app is looked up under the fixed tenant "00000000", not the caller's tenant,
        // so every tenant resolves the same proapp codes.
        param.put("tenantCode", "00000000");
        TmProappReDomain tmProappReDomain = tmProappService.getProappByCode(param);

        if (null == tmProappReDomain) {
            logger.error(CODE + ".saveTginfo", "产品code错误");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "产品code错误.");
        }
        // The site takes its oauthEnvCode from the product app and not from the request, so any
        // value the client sent is overwritten.
        String oauthEnvCode = tmProappReDomain.getOauthEnvCode();
        cmsTginfoDomain.setOauthEnvCode(oauthEnvCode);
        // Member fields are filled from the session only when blank. Both memberCode and
        // memberMcode fall back to the user pcode, and both names fall back to the session company
        // name.
        if (StringUtils.isBlank(cmsTginfoDomain.getMemberCode())) {
            cmsTginfoDomain.setMemberCode(memberCode);
        }
        if (StringUtils.isBlank(cmsTginfoDomain.getMemberName())) {
            cmsTginfoDomain.setMemberName(memberName);
        }
        if (StringUtils.isBlank(cmsTginfoDomain.getMemberMcode())) {
            cmsTginfoDomain.setMemberMcode(memberCode);
        }
        if (StringUtils.isBlank(cmsTginfoDomain.getMemberMname())) {
            cmsTginfoDomain.setMemberMname(memberName);
        }

        return cmsTginfoService.saveTginfo(cmsTginfoDomain);
    }

    /**
     * StringUtils.isBlank is applied to the boxed Integer, so a null id is logged and returns null
     * instead of calling the service. Shared by getTginfo and getTginfoForSc.
     */
    private CmsTginfoReDomain getTginfoCommon(Integer tginfoId) {
        if (StringUtils.isBlank(tginfoId)) {
            logger.error(CODE + ".getTginfo", "param is null");
            return null;
        }
        return cmsTginfoService.getTginfo(tginfoId);
    }

    /**
     * 获取门户主体信息服务信息
     *
     * @param tginfoId 门户主体信息服务ID
     */
    @RequestMapping(value = "getTginfo.json", name = "获取门户主体信息服务信息")
    @ResponseBody
    public CmsTginfoReDomain getTginfo(Integer tginfoId) {
        return getTginfoCommon(tginfoId);
    }

    /**
     * 更新门户主体信息服务
     */
    @RequestMapping(value = "updateTginfo.json", name = "更新门户主体信息服务")
    @ResponseBody
    public HtmlJsonReBean updateTginfo(HttpServletRequest request,CmsTginfoDomain cmsTginfoDomain) {
        // Unlike create, update runs no duplicate-name check.
        if (null == cmsTginfoDomain) {
            logger.error(CODE + ".updateTginfo", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
        }
        String tenantCode = getTenantCode(request);
        String proappCode = cmsTginfoDomain.getProappCode();
        Map<String, Object> param = new HashMap<>();
        param.put("proappCode", proappCode);
        param.put("tenantCode", "00000000");
        // Uses a paged query rather than getProappByCode, and goes on only when exactly one
        // product app matches. Zero or several matches give the "产品code错误" error.
        SupQueryResult<TmProappReDomain> result = tmProappService.queryProappPage(param);
        List<TmProappReDomain> list = result.getList();
        if (null != list && list.size() == 1) {
            String oauthEnvCode = list.get(0).getOauthEnvCode();
            cmsTginfoDomain.setOauthEnvCode(oauthEnvCode);
            // The tenant is forced to the caller's tenant, whatever the submitted domain held.
            cmsTginfoDomain.setTenantCode(tenantCode);
            return cmsTginfoService.updateTginfo(cmsTginfoDomain);
        }
        logger.error(CODE + ".updateTginfo", "产品code错误");
        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "产品code错误.");

    }

    /**
     * 删除门户主体信息服务
     *
     * @param tginfoId 门户主体信息服务ID
     */
    @RequestMapping(value = "deleteTginfo.json", name = "删除门户主体信息服务")
    @ResponseBody
    public HtmlJsonReBean deleteTginfo(Integer tginfoId) {
        if (StringUtils.isBlank(tginfoId)) {
            logger.error(CODE + ".deleteTginfo", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        CmsTginfoReDomain tginfo = cmsTginfoService.getTginfo(tginfoId);
        // The site is loaded first only to get its code, because bound menus are found by
        // tginfoCode. That menu query filters on tginfoCode alone, with no tenant.
        String tginfoCode = tginfo.getTginfoCode();
        Map<String,Object> param = new HashMap<>();
        param.put("tginfoCode",tginfoCode);
        SupQueryResult<CmsTginfoMenuReDomain> result = cmsTginfoMenuService.queryTginfoMenuPage(param);
        List<CmsTginfoMenuReDomain> list = result.getList();
        // A site with even one bound menu is refused, so its menus must be removed first.
        if (list!=null&&list.size()>0){
            logger.error(CODE + ".deleteTginfo", "站点已绑定栏目,无法删除");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "站点已绑定栏目,无法删除");
        }
        return cmsTginfoService.deleteTginfo(tginfoId);
    }

    /**
     * Shared by queryTginfoPage, queryTginfoPageForSc and queryTginfoPageSecond. The flags are
     * added only when assemMapParam returns a map, and a null map is passed to the service
     * unchanged.
     */
    private SupQueryResult<CmsTginfoReDomain> queryTginfoPageCommon(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return cmsTginfoService.queryTginfoPage(param);
    }

    /**
     * 查询门户主体信息服务分页列表
     */
    @RequestMapping(value = "queryTginfoPage.json", name = "查询门户主体信息服务分页列表")
    @ResponseBody
    public SupQueryResult<CmsTginfoReDomain> queryTginfoPage(HttpServletRequest request) {
        return queryTginfoPageCommon(request);
    }

    /**
     * 查询门户主体信息服务分页列表
     */
    @RequestMapping(value = "queryTginfo.json", name = "查询门户主体信息服务")
    @ResponseBody
    public SupQueryResult<CmsTginfoReDomain> queryTginfo(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // Narrows the list to the current channel and to the fixed product app code "025".
        param.put("channelCode", getNowChannel(request));
        param.put("proappCode", "025");
        return cmsTginfoService.queryTginfoPage(param);
    }

    /**
     * 查询门户主体信息服务分页列表
     */
    @RequestMapping(value = "queryTginfoPageForCm.json", name = "查询门户主体信息服务分页列表")
    @ResponseBody
    public SupQueryResult<CmsTginfoReDomain> queryTginfoPageForCm(HttpServletRequest request) {
        // Same map and flags as queryTginfoPageCommon, written out separately.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return cmsTginfoService.queryTginfoPage(param);
    }

    /**
     * 更新门户主体信息服务状态
     *
     * @param tginfoId   门户主体信息服务
     * @param dataState  状态
     * @param oldDataState 原状态
     */
    @RequestMapping(value = "updateTginfoState.json", name = "更新门户主体信息服务状态")
    @ResponseBody
    public HtmlJsonReBean updateTginfoState(String tginfoId, Integer dataState, Integer oldDataState) {
        // The id comes in as a String and is parsed with Integer.valueOf, so a non-numeric id
        // throws NumberFormatException instead of returning an error bean.
        if (StringUtils.isBlank(tginfoId)) {
            logger.error(CODE + ".updateTginfoState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return cmsTginfoService.updateTginfoState(Integer.valueOf(tginfoId), dataState, oldDataState);
    }

    /**
     * Returns true when the name is taken. Sites with the same name in the request tenant are
     * fetched. With no match it returns false. With a match and no id on the incoming domain,
     * which is the create case, it logs and returns true. With an id, only the first match is
     * compared: true if that row is another site, false if it is the same site.
     */
    private boolean checkName(HttpServletRequest request, CmsTginfoDomain cmsTginfoDomain, String logSuffix, String logMessage) {
        Map<String, Object> param = new HashMap<>();

        param.put("tginfoName", cmsTginfoDomain.getTginfoName());
        param.put("tenantCode", getTenantCode(request));
        SupQueryResult<CmsTginfoReDomain> result = cmsTginfoService.queryTginfoPage(param);
        logger.info("result.size is  -=-=> ", result.getList().size());
        List<CmsTginfoReDomain> list = result.getList();
        if (list != null && list.size() > 0) {
            for (CmsTginfoReDomain cmsTginfoReDomain : list) {
                if (null != cmsTginfoDomain.getTginfoId()) {
                    // The return inside the loop ends the method on the first row, so later rows
                    // are never compared. Example: a new site named "A" while a site "A" exists
                    // has a null id, skips this branch and is rejected.
                    return !cmsTginfoReDomain.getTginfoId().equals(cmsTginfoDomain.getTginfoId());
                }
            }
            logger.info(CODE + logSuffix, logMessage);
            return true;
        }
        return false;
    }

    /**
     * 启用站点服务状态
     *
     * @param tginfoId 门户主体信息服务
     */
    @RequestMapping(value = "enableTginfoState.json", name = "启用站点服务状态")
    @ResponseBody
    public HtmlJsonReBean enableTginfoState(String tginfoId) {
        if (StringUtils.isBlank(tginfoId)) {
            logger.error(CODE + ".enableTginfoState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Moves the state from 0 to 2; the service receives the new state first and the expected
        // old state second.
        return cmsTginfoService.updateTginfoState(Integer.valueOf(tginfoId), 2, 0);
    }

    /**
     * 停用站点服务状态
     *
     * @param tginfoId 门户主体信息服务
     */
    @RequestMapping(value = "disableTginfoState.json", name = "停用站点服务状态")
    @ResponseBody
    public HtmlJsonReBean disableTginfoState(String tginfoId) {
        if (StringUtils.isBlank(tginfoId)) {
            logger.error(CODE + ".disableTginfoState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The reverse of enableTginfoState: moves the state from 2 back to 0.
        return cmsTginfoService.updateTginfoState(Integer.valueOf(tginfoId), 0, 2);
    }

    /**
     * 获取站点信息给星云
     *
     * @param tginfoId 门户主体信息服务ID
     */
    @RequestMapping(value = "getTginfoForSc.json", name = "获取站点信息给星云")
    @ResponseBody
    public CmsTginfoReDomain getTginfoForSc(Integer tginfoId) {
        return getTginfoCommon(tginfoId);
    }

    /**
     * 查询站点分页列表给星云
     */
    @RequestMapping(value = "queryTginfoPageForSc.json", name = "查询站点分页列表给星云")
    @ResponseBody
    public SupQueryResult<CmsTginfoReDomain> queryTginfoPageForSc(HttpServletRequest request) {
        return queryTginfoPageCommon(request);
    }
    /**
     * 查询站点分页列表给营销
     */
    @RequestMapping(value = "queryTginfoPageForPm.json", name = "查询站点分页列表营销")
    @ResponseBody
    public SupQueryResult<CmsTginfoReDomain> queryTginfoPageForPm(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            // Adds the current channel, so only that channel's sites are listed.
            param.put("channelCode",getNowChannel(request));
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return cmsTginfoService.queryTginfoPage(param);
    }

    /**
     * 查询站点分页列表给星云
     */
    @RequestMapping(value = "queryTginfoPageByYKForSc.json", name = "查询站点分页列表")
    @ResponseBody
    public SupQueryResult<CmsTginfoReDomain> queryTginfoPageByYKForSc(HttpServletRequest request) {
        // Same filters as queryTginfoPageCommon; the session lookup below does not change the
        // query.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        getUserSession(request);
        return cmsTginfoService.queryTginfoPage(param);

    }

    /**
     * 按用户查询门户主体信息服务
     *
     * @param memberCode 用户注册账号ID
     */
    @RequestMapping(value = "getTginfoForTOCom.json", name = "查询站点分页列表")
    @ResponseBody
    public CmsTginfoReDomain getTginfoForTOCom(HttpServletRequest request, String memberCode) {
        // Returns one site instead of a page: the first row of the ordered result, filtered by
        // member code and the request's product app code. fuzzy is not set, so only the order flag
        // applies.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
        }
        // A blank memberCode returns null before any query, so the endpoint never lists every
        // site.
        if (StringUtils.isBlank(memberCode)) {
            logger.error(CODE + ".getTginfoForTOCom.memberCode");
            return null;
        }else {
            param.put("memberCode", memberCode);
        }
        param.put("proappCode", getProappCode(request));
        SupQueryResult<CmsTginfoReDomain> cmsTginfoReDomainSupQueryResult = cmsTginfoService.queryTginfoPage(param);
        if(ListUtil.isEmpty(cmsTginfoReDomainSupQueryResult.getList())){
            return null;
        }
        return cmsTginfoReDomainSupQueryResult.getList().get(0);
    }

    /**
     * 加载门户主体信息
     */
    @RequestMapping(value = "loadcache.json", name = "加载门户主体信息")
    @ResponseBody
    public HtmlJsonReBean loadcache() {
        // Delegates to the service with no parameters and returns its result bean unchanged.
        return cmsTginfoService.loadcache();
    }

    /**
     * 查询门户主体信息服务分页列表
     */
    @RequestMapping(value = "queryTginfoPageSecond.json", name = "查询门户主体信息服务分页列表")
    @ResponseBody
    public SupQueryResult<CmsTginfoReDomain> queryTginfoPageSecond(HttpServletRequest request) {
        return queryTginfoPageCommon(request);
    }

    /**
     * 查询门户主体信息服务分页列表
     */
    @RequestMapping(value = "queryTginfoPageForRen.json", name = "查询门户主体信息-小程序装修")
    @ResponseBody
    public SupQueryResult<CmsTginfoReDomain> queryTginfoPageForRen(HttpServletRequest request) {
        // Limits the list to sites whose memberMcode is the session user pcode.
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("memberMcode",getUserSession(request).getUserPcode());
        // goodsClass defaults to "B2C" when the request did not supply it, so this list is always
        // filtered by a goods class.
        String goodsClass = null==param.get("goodsClass")?"B2C":(String) param.get("goodsClass");
        param.put("goodsClass",goodsClass);
        logger.error("param is +=-=+", param);
        return cmsTginfoService.queryTginfoPage(param);
    }

    /**
     * 用户parentCode 查询用户所属店铺,可以切换站点
     * @param request
     * @return
     */
    @RequestMapping(value = "queryTginfoByUpcode.json", name = "用户parentCode查询可切换站点")
    @ResponseBody
    public SupQueryResult<CmsTginfoReDomain> queryTginfoByUpcode(HttpServletRequest request) {
        // Parameters come from getBusMemberCodeQueryMapParams rather than assemMapParam, which is
        // where the memberCode read below comes from.
        Map<String, Object> param = getBusMemberCodeQueryMapParams(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        UserSession userSession = getUserSession(request);
        if(userSession==null){
            logger.error(CODE+".queryTginfoByUpcode.","未登录！");
            return null;
        }
        // Keeps the memberCode from the request before it may be replaced by the company's
        // userinfo code, so that the fallback query can use it.
        String memberCode =  null==param.get("memberCode")?null:(String)param.get("memberCode");
        String companyCode = userSession.getCompanyCode();
        // When the session has a company code and that company exists with a userinfo code, sites
        // are looked up by the company's userinfo code instead. Example: request member M1,
        // company C1 with userinfo U9: the first query uses U9, and if it finds nothing the second
        // uses M1.
        if(StringUtils.isNotBlank(companyCode)){
            OrgCompanyReDomain orgCompanyReDomain = orgCompanyService.getCompanyByCode(getTenantCode(request), companyCode);
            if(null!=orgCompanyReDomain&&StringUtils.isNotBlank(orgCompanyReDomain.getUserinfoCode())){
                param.put("memberCode",orgCompanyReDomain.getUserinfoCode());
            }
        }
        // Scopes the lookup to the request's oauth environment, as set on sites when they are
        // created.
        param.put("oauthEnvCode",getOauthEnvCode(request));
        logger.info(CODE+".queryTginfoByUpcode.",param+"=:="+memberCode+"=:="+companyCode+"=:="+JsonUtil.buildNormalBinder().toJson(userSession));
        SupQueryResult<CmsTginfoReDomain> tginfoResult =  cmsTginfoService.queryTginfoPage(param);
        logger.info(CODE+".queryTginfoByUpcode1.",JsonUtil.buildNormalBinder().toJson(tginfoResult)+"=:="+memberCode+"=:="+companyCode);
        // 按公司未查到站点时，退回用请求中的memberCode再查一次
        if((null==tginfoResult||ListUtil.isEmpty(tginfoResult.getList()))&&StringUtils.isNotBlank(memberCode)){
            param.put("memberCode",memberCode);
            tginfoResult =  cmsTginfoService.queryTginfoPage(param);
            logger.info(CODE+".tginfoResult.ParentCode.",param+"=:="+JsonUtil.buildNormalBinder().toJson(tginfoResult));
        }
        return tginfoResult;
    }
}
