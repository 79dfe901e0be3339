/*
 * Gathers the backend's relative endpoint paths, which all begin with "/", together with the names
 * of their request parameters, as compile-time string constants, plus one integer code. Each
 * parameter name is placed after its endpoint and shares its prefix, so PARSE_DOCUMENT_* belongs
 * with PARSE_DOCUMENT and LAST_FW_INFO_* with LAST_FW_INFO. Nothing here builds or sends requests.
 */
package com.torvevel.tplprinter.app.api

object TplApi {
    const val HOME_BANNER = "/icon/carousels"
    const val PARSE_DOCUMENT = "/office2image/v1/cut_images"
    const val UPLOAD_DOCUMENT = "/office2image/v1/upload"
    const val BORDER_LIST = "/border/list"
    const val BORDER_TYPE_LIST = "/border/type"
    const val INDUSTRY = "/template/v2/industry"
    const val TEMPLATE_LIST = "/template/v3/templates"
    const val ICON_LIST = "/icon/images"
    const val ICON_TYPE_LIST = "/icon/type"
    /**
     * UPLOAD_DOCUMENT_PATH and PARSE_DOCUMENT_FILE are separate constants with the same value
     * "file", so changing the key for one endpoint leaves the other unchanged.
     */
    const val UPLOAD_DOCUMENT_PATH = "file"
    const val PARSE_DOCUMENT_FILE = "file"
    const val PARSE_DOCUMENT_MAX_W = "max_w"
    const val PARSE_DOCUMENT_MAX_H = "max_h"
    const val PARSE_DOCUMENT_PDF = "pdf"
    const val FILE_MANUAL = "/file/v2/manual"
    const val LAST_FW_INFO = "/ota/v2/update"
    /**
     * This is the only Int here and the only constant that is neither a path nor a parameter name.
     */
    const val CODE_PARSE_DOCUMENT_LIMIT = 4001
    const val INDUSTRY_MODEL = "model"
    const val BORDER_LIST_TYPE_ID = "type_id"
    const val TEMPLATE_LIST_LEVEL = "category_level"
    const val TEMPLATE_LIST_INDUSTRY_ID = "industry_id"
    const val TEMPLATE_LIST_MODEL = "model"
    const val TEMPLATE_LIST_PAGE = "page"
    const val TEMPLATE_LIST_SIZE = "size"
    const val ICON_LIST_TYPE_ID = "icon_type"
    /**
     * BORDER_LIST_PAGE and BORDER_LIST_SIZE have the same values as TEMPLATE_LIST_PAGE and
     * TEMPLATE_LIST_SIZE, but they are kept apart for each endpoint.
     */
    const val BORDER_LIST_PAGE = "page"
    const val BORDER_LIST_SIZE = "size"
    const val FEEDBACK_SUBMIT_URL = "/feedback/add_feedback"
    const val FEEDBACK_SUBMIT_URL_CONTENT = "content"
    const val FEEDBACK_SUBMIT_URL_DEVICE_TYPE = "device_type"
    const val FEEDBACK_SUBMIT_URL_EMAIL = "email"
    const val FEEDBACK_SUBMIT_URL_TELEPHONE = "telephone"
    const val FEEDBACK_SUBMIT_URL_IMAGE_URL = "image_url"
    const val FEEDBACK_PRINT_MODEL_LIST = "/device/machine_list"
    const val LAST_FW_INFO_MODEL_CODE = "model_code"
    const val LAST_FW_INFO_CHIP_CODE = "chip_code"
    const val LAST_FW_INFO_CATEGORY_CODE = "category_code"
    const val APP_UPDATE_INFO = "/version/info"
    const val FEEDBACK_UPLOAD_FILES = "/upload/files"
    const val FEEDBACK_UPLOAD_FILES_FILES = "files"
}
