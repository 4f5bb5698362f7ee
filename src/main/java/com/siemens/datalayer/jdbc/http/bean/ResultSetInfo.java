package com.siemens.datalayer.jdbc.http.bean;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * =====================================================================
 * 数据结果集Pojo
 * =====================================================================
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class ResultSetInfo {
    // 结果集的列名称
    String columnNames;
    // 结果集的列类型
    String columnTypes;
    // 结果集的列值
    List<Object[]> columnValues;

}
