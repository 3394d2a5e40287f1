package com.jalvitra.shimi.comn.bean.beans

/**
 * 举报类型（ReportService.reportTypeList）. No field of it is read anywhere yet, so it declares none.
 */
class ManagerInfo
