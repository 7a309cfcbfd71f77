// Stand-in for CraftBukkit and net.minecraft.server (no registry serves them): the tag, item and entity types each revision extends.
package org.bukkit.craftbukkit.nbt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import org.bukkit.inventory.ItemStack;

@SuppressWarnings({"unchecked", "rawtypes", "serial"})
public class Nbt {
	public static class Compuesto<C extends Compuesto<C, L>, L extends Lista<C>> extends LinkedHashMap<String, Object> {
		public void set(String k, Object v) { put(k, v); }
		public void setString(String k, String v) { put(k, v); }
		public void setInt(String k, int v) { put(k, v); }
		public String getString(String k) { return (String) get(k); }
		public C getCompound(String k) { return (C) get(k); }
		public L getList(String k, int tipo) { return (L) get(k); }
	}
	public static class Lista<C> extends ArrayList<C> {}
	public static class Objeto<C> {
		ItemStack item;
		Object tag;
		public boolean hasTag() { return tag != null; }
		public C getTag() { return (C) tag; }
		public void setTag(C tag) { this.tag = tag; }
	}
	// The 1.8/1.9 handles never run here (the stand-in is 1.12)
	public static class Entidad<C> {
		public C getNBTTag() { return null; }
		public void c(C tag) {}
		public void f(C tag) {}
	}
	// CraftItemStack: the stack is copied both ways, its tag deep-copied
	protected static <O extends Objeto<?>> O copia(O o, ItemStack i) { o.item = i.clone(); o.tag = copia(i.getNbt()); return o; }
	public static ItemStack asBukkitCopy(Objeto<?> o) { ItemStack i = o.item.clone(); i.setNbt(copia(o.tag)); return i; }
	static Object copia(Object v) {
		if (v instanceof Compuesto) { Compuesto c = (Compuesto) ((Compuesto) v).clone(); c.replaceAll((k, x) -> copia(x)); return c; }
		if (v instanceof Lista) { Lista l = (Lista) ((Lista) v).clone(); l.replaceAll(Nbt::copia); return l; }
		return v;
	}
}
