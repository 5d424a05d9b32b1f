package cn.com.qj.bff.domain.cms;

/**
 * 门户主体信息(返回)
 */
public class CmsTginfoReDomain extends CmsTginfoDomain {
}
