package com.norledor.model

// An entry of CommonFunction.listOfStatusFilters; nothing reads its members.
class DmsCheckListModel
