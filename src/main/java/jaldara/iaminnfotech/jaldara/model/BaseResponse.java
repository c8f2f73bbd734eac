/*
 * Empty common supertype of the list replies and MemberItem; it adds no fields to parsing.
 */
package jaldara.iaminnfotech.jaldara.model;

public class BaseResponse {
}
