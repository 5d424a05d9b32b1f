package cn.com.qj.bff.stub;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * 替身:laser平台(CMS、TM、ORG服务)。POST /laser/{apiCode},表存于内存。
 * 接口编码的中间部分是表名(主键 表名Id,编码 表名Code),最后部分是操作。
 */
@RestController
public class LaserPlatformStub {
    /**
     * 查询条件中不是字段的参数
     */
    private static final List<String> NOT_FIELDS = Arrays.asList("order", "fuzzy", "orderStr", "page", "rows");

    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();

    private int lastId;

    @PostMapping("/laser/{apiCode:.+}")
    public synchronized Object call(@PathVariable String apiCode, @RequestBody Map<String, Object> body) {
        String[] parts = apiCode.split("\\.");
        String work = parts[2];
        List<Map<String, Object>> records = tables.computeIfAbsent(parts[1], key -> new ArrayList<>());
        String idField = parts[1] + "Id";
        if (work.startsWith("save")) {
            Map<String, Object> record = new HashMap<>(body);
            record.values().removeIf(Objects::isNull);
            record.put(idField, ++lastId);
            if (StringUtils.isBlank(record.get(parts[1] + "Code"))) {
                record.put(parts[1] + "Code", parts[1] + lastId);
            }
            record.putIfAbsent("dataState", 0);
            records.add(record);
            return success(record);
        }
        if ("loadcache".equals(work)) {
            HtmlJsonReBean bean = success(records.size());
            bean.setMsg("loaded " + records.size() + " sites");
            return bean;
        }
        if (work.endsWith("Page")) {
            return queryPage(records, body);
        }
        if (work.endsWith("ByCode")) {
            return records.stream().filter(record -> body.entrySet().stream()
                    .allMatch(entry -> sameText(record.get(entry.getKey()), entry.getValue()))).findFirst().orElse(null);
        }
        Map<String, Object> record = records.stream()
                .filter(one -> sameText(one.get(idField), body.get(idField)))
                .findFirst().orElse(null);
        if (work.startsWith("get")) {
            return record;
        }
        if (null == record) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, idField + " " + body.get(idField) + " not found");
        }
        if (work.startsWith("delete")) {
            records.remove(record);
            return success(null);
        }
        if (work.endsWith("State")) {
            if (!sameText(record.get("dataState"), body.get("oldDataState"))) {
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "dataState is " + record.get("dataState"));
            }
            record.put("dataState", body.get("dataState"));
            return success(record);
        }
        if (work.startsWith("update")) {
            body.forEach((key, value) -> {
                if (null != value) {
                    record.put(key, value);
                }
            });
            return success(record);
        }
        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "unknown api " + apiCode);
    }

    private static HtmlJsonReBean success(Object dataObj) {
        HtmlJsonReBean bean = new HtmlJsonReBean();
        bean.setDataObj(dataObj);
        return bean;
    }

    /**
     * 非空白条件全部相符;模糊查询时文本包含即可
     */
    private static boolean matches(Map<String, Object> record, Map<String, Object> body, boolean fuzzy) {
        for (Map.Entry<String, Object> entry : body.entrySet()) {
            if (NOT_FIELDS.contains(entry.getKey()) || StringUtils.isBlank(entry.getValue())) {
                continue;
            }
            Object stored = record.get(entry.getKey());
            if (fuzzy && stored instanceof String ? !((String) stored).contains(entry.getValue().toString())
                    : !sameText(stored, entry.getValue())) {
                return false;
            }
        }
        return true;
    }

    private static Map<String, Object> queryPage(List<Map<String, Object>> records, Map<String, Object> body) {
        boolean fuzzy = "true".equals(String.valueOf(body.get("fuzzy")));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> record : records) {
            if (matches(record, body, fuzzy)) {
                list.add(record);
            }
        }
        if (StringUtils.isNotBlank(body.get("orderStr"))) {
            // 如 CONTLIST_ORDER ASC:按 contlistOrder 排序
            String[] order = body.get("orderStr").toString().trim().split("\\s+");
            StringBuilder field = new StringBuilder();
            for (String word : order[0].toLowerCase().split("_")) {
                field.append(field.length() == 0 ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1));
            }
            list.sort((one, other) -> compare(one.get(field.toString()), other.get(field.toString())));
            if (order.length > 1 && "DESC".equalsIgnoreCase(order[1])) {
                Collections.reverse(list);
            }
        }
        int total = list.size();
        if (StringUtils.isNotBlank(body.get("rows"))) {
            int rows = Integer.parseInt(body.get("rows").toString());
            int page = StringUtils.isBlank(body.get("page")) ? 1 : Integer.parseInt(body.get("page").toString());
            list = list.subList(Math.min((page - 1) * rows, total), Math.min(page * rows, total));
        }
        Map<String, Object> result = new HashMap<>();
        result.put("list", list);
        result.put("rows", list);
        result.put("total", total);
        return result;
    }

    /**
     * 字段值按文本比较
     */
    private static boolean sameText(Object stored, Object value) {
        return String.valueOf(stored).equals(String.valueOf(value));
    }

    private static int compare(Object one, Object other) {
        if (one instanceof Number && other instanceof Number) {
            return Double.compare(((Number) one).doubleValue(), ((Number) other).doubleValue());
        }
        return String.valueOf(one).compareTo(String.valueOf(other));
    }
}
