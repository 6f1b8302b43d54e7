// Stand-in for the Mixin runtime: an agent applying the mixins of the manifests' MixinConfigs (accessors, invokers, TAIL).
package org.spongepowered.asm.launch;

import com.google.gson.*;

import java.io.*;
import java.lang.instrument.*;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.*;
import java.util.jar.Manifest;

import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;
import org.objectweb.asm.tree.*;

public final class MixinAgent implements Opcodes {

    public static void premain(String arguments, Instrumentation instrumentation) throws IOException {
        Map<String, List<ClassNode>> mixins = new HashMap<>();
        for (URL url : Collections.list(ClassLoader.getSystemResources("META-INF/MANIFEST.MF"))) {
            String configs = new Manifest(url.openStream()).getMainAttributes().getValue("MixinConfigs");
            for (String config : configs == null ? new String[0] : configs.split(",")) {
                JsonObject json = JsonParser.parseString(new String(read(config.trim()))).getAsJsonObject();
                for (JsonElement name : json.getAsJsonArray("mixins")) {
                    ClassNode mixin = node(read((json.get("package").getAsString() + "." + name.getAsString()).replace('.', '/') + ".class"));
                    // Reads only the class targets in value, unlike Mixin, which also takes names
                    // in targets.
                    for (Object target : (List<?>) value(mixin.invisibleAnnotations, "Mixin", "value")) {
                        mixins.computeIfAbsent(((Type) target).getInternalName(), key -> new ArrayList<>()).add(mixin);
                    }
                }
            }
        }
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (!mixins.containsKey(name)) {
                    return null;
                }
                ClassNode target = node(bytes);
                mixins.get(name).forEach(mixin -> apply(target, mixin));
                ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
                target.accept(writer);
                return writer.toByteArray();
            }
        });
    }

    private static byte[] read(String resource) throws IOException {
        return ClassLoader.getSystemResourceAsStream(resource).readAllBytes();
    }

    private static ClassNode node(byte[] bytes) {
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, 0);
        return node;
    }

    private static Object value(List<AnnotationNode> annotations, String annotation, String key) {
        for (AnnotationNode node : annotations == null ? List.<AnnotationNode>of() : annotations) {
            if (node.desc.endsWith("/" + annotation + ";")) {
                return node.values.get(node.values.indexOf(key) + 1);
            }
        }
        return null;
    }

    private static void apply(ClassNode target, ClassNode mixin) {
        if ((mixin.access & ACC_INTERFACE) != 0) {
            target.interfaces.add(mixin.name);
        }
        ClassNode remapped = new ClassNode();
        mixin.accept(new ClassRemapper(remapped, new SimpleRemapper(mixin.name, target.name)));
        // Only annotated methods are used, so other fields and methods of the mixin are not
        // merged, unlike Mixin.
        for (MethodNode method : remapped.methods) {
            Type type = Type.getMethodType(method.desc);
            String field = (String) value(method.invisibleAnnotations, "Accessor", "value");
            String invoked = (String) value(method.invisibleAnnotations, "Invoker", "value");
            if (field != null || invoked != null) {
                // Handles only instance members, so static accessors and invokers, which Mixin
                // supports, get wrong code here.
                MethodNode implementation = new MethodNode(ACC_PUBLIC, method.name, method.desc, null, null);
                InsnList code = implementation.instructions;
                loadArguments(code, type);
                if (invoked != null) {
                    code.add(new MethodInsnNode(INVOKEVIRTUAL, target.name, invoked, method.desc));
                } else if (type.getArgumentTypes().length == 0) {
                    code.add(new FieldInsnNode(GETFIELD, target.name, field, type.getReturnType().getDescriptor()));
                } else {
                    code.add(new FieldInsnNode(PUTFIELD, target.name, field, type.getArgumentTypes()[0].getDescriptor()));
                }
                code.add(new InsnNode(type.getReturnType().getOpcode(IRETURN)));
                target.methods.add(implementation);
            }
            // Injects at the last return whatever @At names, unlike Mixin, which honours the
            // injection point.
            List<?> injected = (List<?>) value(method.invisibleAnnotations, "Inject", "method");
            for (MethodNode into : injected == null ? List.<MethodNode>of() : target.methods) {
                if (injected.contains(into.name)) {
                    // TAIL: before the last return
                    AbstractInsnNode last = into.instructions.getLast();
                    while (last.getOpcode() < IRETURN || last.getOpcode() > RETURN) {
                        last = last.getPrevious();
                    }
                    InsnList call = new InsnList();
                    loadArguments(call, Type.getMethodType(into.desc));
                    String callbackInfo = "org/spongepowered/asm/mixin/injection/callback/CallbackInfo";
                    call.add(new TypeInsnNode(NEW, callbackInfo));
                    call.add(new InsnNode(DUP));
                    call.add(new MethodInsnNode(INVOKESPECIAL, callbackInfo, "<init>", "()V"));
                    call.add(new MethodInsnNode(INVOKESPECIAL, target.name, method.name, method.desc));
                    into.instructions.insertBefore(last, call);
                }
            }
            // Copies the handler under its own name, unlike Mixin, which renames it to avoid
            // clashes with the target's methods.
            if (injected != null) {
                target.methods.add(method);
            }
        }
    }

    private static void loadArguments(InsnList code, Type type) {
        code.add(new VarInsnNode(ALOAD, 0));
        int slot = 1;
        for (Type argument : type.getArgumentTypes()) {
            code.add(new VarInsnNode(argument.getOpcode(ILOAD), slot));
            slot += argument.getSize();
        }
    }
}
