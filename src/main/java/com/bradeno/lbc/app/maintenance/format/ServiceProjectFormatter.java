/*
 * Builds display text from lists of service project entities: a joined string of project names, a
 * short list of distinct class names capped at three plus a total count, and a dash-joined pair of
 * values. The methods are static and keep no state, and the list methods accept null or empty
 * lists.
 */
package com.bradeno.lbc.app.maintenance.format;

import android.text.TextUtils;

import com.bradeno.lbc.biz.lbcApi.maintenances.entity.ServiceProjectEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务项目数据格式化工具
 */
public class ServiceProjectFormatter {

    public static String joinProjectNames(List<ServiceProjectEntity> projects) {
        return joinProjectNamesWithSeparator(projects, "");
    }

    /**
     * Adds the separator after every name except the last, so names A, B, C with "," give "A,B,C".
     * A null or empty list gives "".
     */
    public static String joinProjectNamesWithSeparator(List<ServiceProjectEntity> projects, String separator) {
        String serviceProject = "";
        if (projects != null && !projects.isEmpty()) {
            for (int i = 0; i < projects.size(); i++) {
                ServiceProjectEntity project = projects.get(i);
                if (i == projects.size() - 1) {
                    serviceProject = serviceProject + project.getProjectName();
                } else {
                    serviceProject = serviceProject + project.getProjectName() + separator;
                }
            }
        }
        return serviceProject;
    }

    /**
     * Returns null, not an empty list, for null or empty input. A class name counts as seen once
     * it occurs anywhere in the space-separated accumulated string. Only the first three distinct
     * names are added. With five distinct classes the result is [c1, c2, c3, "5"], while exactly
     * three adds no count.
     */
    public static List<String> projectClassNames(List<ServiceProjectEntity> projects) {
        List<String> tips = null;
        if (projects != null && !projects.isEmpty()) {
            tips = new ArrayList<String>();
            int count = 0;
            String projectClasses = "";
            for (int i = 0; i < projects.size(); i++) {
                ServiceProjectEntity project = projects.get(i);
                if (!projectClasses.contains(project.getProjectClassName())) {
                    projectClasses += project.getProjectClassName() + " ";
                    if (count < 3) {
                        tips.add(project.getProjectClassName());
                    }
                    count += 1;
                }
            }
            if (count > 3) {
                tips.add("" + count + "");
            }
        }
        return tips;
    }

    /**
     * Equal non-empty values collapse to one, so ("A","A") gives "A" and ("A","B") gives "A-B". An
     * empty first value always takes the dash form.
     */
    public static String joinWithDash(String param1, String param2) {
        if (TextUtils.isEmpty(param1) || !param1.equals(param2)) {
            return param1 + "-" + param2;
        }
        return param1;
    }
}
