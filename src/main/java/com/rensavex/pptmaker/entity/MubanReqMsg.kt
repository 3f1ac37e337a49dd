package com.rensavex.pptmaker.entity

/**
 * Asks the live template pages to load this page of this category.
 */
class MubanReqMsg(@JvmField var page: String, @JvmField var categoryItemId: String)
