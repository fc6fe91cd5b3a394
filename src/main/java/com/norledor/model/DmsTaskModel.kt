/*
 * Task record whose six fields all share the caller-chosen type T.
 */
package com.norledor.model

data class DmsTaskModel<T>(val id:T, val companyguid:T ,val seqno:T, val dmstaskdesc:T,val systagid:T,val machinetag:T)
{
}
